package app.core;

public final class QueryResultList extends BaseEntity implements ConfigProvider {
    public QueryResultList() {
        // Every instance starts from the shared default QueryResultMessage.
        super(QueryResultMessage.getDefaultInstance());
    }

    @Override
    public final Channel getConfig() {
        return this.config;
    }

    @Override // java.lang.Object
    public final Object clone() {
        return cloneInstance();
    }
}
