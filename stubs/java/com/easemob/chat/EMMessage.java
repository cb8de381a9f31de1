// Stand-in for the Easemob chat SDK: one chat message, kept in memory on this device.
package com.easemob.chat;

public class EMMessage {
    public enum Type {TXT}

    public enum ChatType {Chat, GroupChat}

    public enum Direct {SEND, RECEIVE}

    public Direct direct;
    private ChatType chatType = ChatType.Chat;
    private MessageBody body;
    private String from;
    private String to;
    boolean unread = true;

    /** A message from the logged-in user. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage();
        message.direct = Direct.SEND;
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    /** This message as the given user sees it: sent if it is his, else received. */
    EMMessage seenBy(String user) {
        EMMessage copy = new EMMessage();
        copy.direct = user.equals(from) ? Direct.SEND : Direct.RECEIVE;
        copy.chatType = chatType;
        copy.body = body;
        copy.from = from;
        copy.to = to;
        copy.unread = unread;
        return copy;
    }
}
