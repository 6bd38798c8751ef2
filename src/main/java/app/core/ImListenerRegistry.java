/*
 * Keeps a list of conversations. On construction it creates an SDK listener and a conversation
 * listener bound to itself and registers both with the V2TIMManager singleton, so each new
 * instance adds one more pair of listeners.
 */
package app.core;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;

public final class ImListenerRegistry {
    public static final int DEFAULT_MODE = 0;
    public IMSDKListener imSdkListener;
    public ConversationSyncListener conversationListener;
    public final ArrayList conversations;

    public ImListenerRegistry( ) {
      conversations = new ArrayList();
      if(imSdkListener == null) {
         imSdkListener = new IMSDKListener(this, 0);
      }

      if(conversationListener == null) {
         conversationListener = new ConversationSyncListener(this);
      }

      V2TIMManager.getInstance().addIMSDKListener(imSdkListener);
      V2TIMManager.getConversationManager().addConversationListener(conversationListener);
   }
}
