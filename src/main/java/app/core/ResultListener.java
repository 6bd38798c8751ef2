package app.core;

public interface ResultListener {
    void onResult(ResultData result);
}
