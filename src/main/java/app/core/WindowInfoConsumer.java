/*
 * Forwards each display-feature update it receives to a FlutterView, casting the value to
 * DisplayFeatureInfo; any other type fails with ClassCastException.
 */
package app.core;

import io.flutter.embedding.android.FlutterView;

public final class WindowInfoConsumer implements PictureInPictureListener {
  public final FlutterView view;

  public WindowInfoConsumer(FlutterView flutterView) {
    this.view = flutterView;
  }

  /**
   * 设置显示区域信息
   *
   * @param displayFeatureInfo 显示区域信息
   */
  @Override
  public final void accept(Object displayFeatureInfo) {
    view.setWindowInfoListenerDisplayFeatures(
        (DisplayFeatureInfo) displayFeatureInfo);
  }
}
