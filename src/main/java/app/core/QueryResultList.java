package app.core;

public final class QueryResultList extends BaseEntity implements ConfigProvider {
    public QueryResultList() {
        // Every instance starts from the shared default ResultInfo.
        super(Channel.defaultInstanceOf(ResultInfo.class));
    }

    @Override
    public final Channel getConfig() {
        return this.instance;
    }

    @Override // java.lang.Object
    public final Object clone() {
        return copy();
    }
}
