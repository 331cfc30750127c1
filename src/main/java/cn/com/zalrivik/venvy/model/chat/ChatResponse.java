package cn.com.zalrivik.venvy.model.chat;

import java.util.List;

/**
 * One page of a video's chat history: the messages and the total count.
 */
public class ChatResponse {
    private int status;
    private ChatPage data;

    public ChatPage getData() {
        return data;
    }

    public static class ChatPage {
        private int total;
        private List<BubbleData> chats;

        public int getTotal() {
            return total;
        }

        public List<BubbleData> getChats() {
            return chats;
        }
    }
}
