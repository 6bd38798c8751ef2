package app.core;

public final class LogTag {

  /** 日志标签 */
  public final String tag;

  /**
   * 带全限定名的日志标签
   */
  public final String qualifiedName;

  public final boolean verbose;

  public LogTag(String tag, String qualifiedName) {
    this(tag, qualifiedName, "io.flutter.embedding.android.", true);
  }

  public LogTag(String tag, String qualifiedName, int i) {
    this(tag, qualifiedName, "io.flutter.embedding.android.", false);
  }

  /**
   * @param tag 日志标签
   * @param qualifiedName 名称前缀
   * @param name 名称
   * @param verbose 是否开启verbose日志
   */
  public LogTag(String tag, String name, String qualifiedName, boolean verbose) {
    this.tag = tag;
    this.qualifiedName = qualifiedName.concat(name);
    this.verbose = verbose;
  }
}
