/*
 * Routes server command bytes to handlers keyed by opcode string. A single shared instance holds a
 * concurrent map that stays empty until registerHandlers or register fills it. dispatch parses the
 * bytes with TLogReplyParser, refreshes the remote log rule on a NOTIFY command, then calls the
 * handler registered for the packet's opcode, logging any failure instead of throwing.
 */
package com.aliyun.emas.apm.remote.log;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 命令的分发类
 * 按操作码分发到已注册的处理器
 */
public class CommandDispatcher {

    private ConcurrentHashMap handlers;

    private CommandDispatcher() {
        handlers = new ConcurrentHashMap();
    }

    public static final CommandDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public void registerHandlers() {
        register("RDWP_APPLY_UPLOAD_TOKEN_REPLY", new TokenReplyHandler());
        register("RDWP_APPLY_UPLOAD_REPLY", new ApplyUploadReplyHandler());
        register("RDWP_LOG_UPLOAD", new LogUploadHandler());
    }

    /**
     * 处理命令分发
     *
     * @param commandBody 请求命令内容
     */
    public void dispatch(byte[] commandBody, String appId) {
        // An empty or null appId drops the command before any parsing.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        try {
            ReplyPacket replyPacket = TLogReplyParser.getInstance().parseReply(commandBody, appId);
            if (replyPacket == null) {
                return;
            }
            RemoteLog.getInstance2().getLogger().i("parse command info success");
            if ("NOTIFY".equals(replyPacket.command)) {
                RemoteLogController.getInstance().refresh();
            }
            // A null opCode makes ConcurrentHashMap.get throw, and the catch below logs that as a
            // parse error.
            CommandHandler commandHandler = (CommandHandler)handlers.get(replyPacket.opCode);
            if (commandHandler != null) {
                RemoteLog.getInstance2().getLogger().i("start to handle task, opcode=" + replyPacket.opCode);
                commandHandler.handle(replyPacket);
            } else {
                RemoteLog.getInstance2().getLogger().w("not find command task, opcode=" + replyPacket.opCode);
            }
        } catch (Exception e) {
            RemoteLog.getInstance2().getLogger().w("parse command info error", e);
        }
    }

    public void register(String code, CommandHandler commandHandler) {
        // Registering the same code again replaces the earlier handler; ConcurrentHashMap rejects
        // a null code or handler with an exception.
        handlers.put(code, commandHandler);
    }

    /**
     * The holder class is initialized on the first getInstance call, so the dispatcher is built
     * lazily and once, with class initialization making that thread-safe.
     */
    public static abstract class InstanceHolder {
        private static final CommandDispatcher instance = new CommandDispatcher();

        public static CommandDispatcher getInstance() {
            return instance;
        }
    }
}
