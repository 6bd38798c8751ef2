/*
 * Single-method callback interface that receives a QueuedTask message.
 */
package app.core;

/**
 * 消息监听器接口
 */
public interface MessageListener {
    void onMessage(QueuedTask messageRequest);
}
