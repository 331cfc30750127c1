/*
 * Handles one page of chat data for a video. When the response status is 0, it counts the page,
 * stores the total, and turns each BubbleData into a TitleBubbleView appended to
 * owner.mChatItemLayouts. Bubbles less than 1000 time units from the next one form a run, and each
 * run keeps at most five views. After a non-empty page it calls owner.openShowChat, and it
 * requests another page while the total exceeds the number of pages fetched times 1000.
 */
package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.model.chat.BubbleData;
import cn.com.zalrivik.venvy.model.chat.ChatResponse;
import cn.com.zalrivik.venvy.net.ResponseCallback;
import cn.com.zalrivik.venvy.util.RandomUtils;
import cn.com.zalrivik.venvy.util.JsonParser;
import cn.com.zalrivik.venvy.view.TitleBubbleView;

import java.util.List;

import org.json.JSONObject;

final class ChatResponseHandler extends ResponseCallback {
    final IvaLayout owner;

    ChatResponseHandler(IvaLayout layout) {
        this.owner = layout;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // getInt throws if status is missing or not numeric; the catch below then drops the
            // whole response.
            int e = (new JSONObject(response)).getInt("status");
            if(e == 0) {
                IvaLayout layout = this.owner;
                // Counts pages received; it is incremented before parsing and read by the paging
                // check below.
                layout.mChatHttpNum = layout.mChatHttpNum + 1;
                ChatResponse chatResponse = JsonParser.parseChat(response);
                this.owner.mChatTotal = Integer.valueOf(chatResponse.getData().getTotal()).intValue();
                List chats = chatResponse.getData().getChats();
                if(chats != null && chats.size() > 0) {
                    BubbleData nextBubble = null;
                    BubbleData bubbleData = null;
                    int resImgLen = 0;
                    int size = chats.size();

                    for(int i = 0; i < size; ++i) {
                        if(i != size - 1) {
                            bubbleData = (BubbleData)chats.get(i);
                            // Only non-last bubbles get an image here, chosen at a random index
                            // into owner.mResChatImage.
                            bubbleData.setImage(this.owner.mResChatImage[RandomUtils.nextChatImageIndex()]);
                            nextBubble = (BubbleData)chats.get(i + 1);
                            Double time = Double.valueOf(bubbleData.getTime());
                            Double nextTime = Double.valueOf(nextBubble.getTime());
                            // With times 1000 and 1500 the gap is 500, so the bubble is added
                            // while fewer than five are in the run; the sixth close bubble in a
                            // row is dropped.
                            if(Math.abs(nextTime.doubleValue() - time.doubleValue()) < 1000.0D && resImgLen < 5) {
                                TitleBubbleView groupedView = new TitleBubbleView(this.owner.mContext, bubbleData);
                                this.owner.mChatItemLayouts.add(groupedView);
                                ++resImgLen;
                            } else if(Math.abs(nextTime.doubleValue() - time.doubleValue()) < 1000.0D && resImgLen >= 5) {
                                // at most five close bubbles in a row; further ones are skipped
                                ;
                            } else if(Math.abs(nextTime.doubleValue() - time.doubleValue()) >= 1000.0D) {
                                // A bubble followed by a wide gap is always kept, and it ends the
                                // run.
                                TitleBubbleView separateView = new TitleBubbleView(this.owner.mContext, bubbleData);
                                this.owner.mChatItemLayouts.add(separateView);
                                // The run count resets only after a gap of 1000 ms or more.
                                resImgLen = 0;
                            }
                        } else {
                            // The last bubble has no successor to compare with, so it is always
                            // added.
                            TitleBubbleView lastView = new TitleBubbleView(this.owner.mContext, (BubbleData)chats.get(i));
                            this.owner.mChatItemLayouts.add(lastView);
                        }
                    }

                    this.owner.openShowChat();
                }

                // chats are fetched in pages of 1000
                if(this.owner.mChatTotal > this.owner.mChatHttpNum * 1000) {
                    // With a total of 2500, pages 1 and 2 each trigger another request (2500 >
                    // 1000, 2500 > 2000); after page 3, 2500 > 3000 fails and paging stops.
                    this.owner.onChatConnectServerJsonHttp(this.owner.mVideoId);
                }
            }
        } catch (Exception ex) {
            // A parse failure drops this page and ends paging, since no further request is made.
            ex.printStackTrace();
        }

    }
}
