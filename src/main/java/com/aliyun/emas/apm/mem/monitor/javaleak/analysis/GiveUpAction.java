/*
 * Handles a session that has no heap dump to analyze. Invoking it writes a debug log naming the
 * session, deletes that session's directory with everything in it, and returns the shared unit
 * value.
 */
package com.aliyun.emas.apm.mem.monitor.javaleak.analysis;

import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.mem.monitor.MemMonitorManager;
import com.aliyun.emas.apm.util.FileUtils;

import java.io.File;

import app.core.FunctionBase;
import app.core.ResultSupplier;
import app.core.UnitValue;

final class GiveUpAction extends FunctionBase implements ResultSupplier {
   final String sessionId;
   final File sessionDir;

   public final void reportGiveUp() {
      Logger logger = MemMonitorManager.getInstance().getLogger();
      if (logger != null) {
         logger.d("give up analysis as can not find hprof for session=" + this.sessionId);
      }

      FileUtils.INSTANCE.delete(this.sessionDir);
   }

   public GiveUpAction(String sessionId, File sessionDir) {
      // Arity 0 is passed to the base function type because invoke takes no arguments.
      super(0);
      this.sessionId = sessionId;
      this.sessionDir = sessionDir;
   }

   @Override
   public Object invoke() {
      this.reportGiveUp();
      return UnitValue.instance;
   }
}
