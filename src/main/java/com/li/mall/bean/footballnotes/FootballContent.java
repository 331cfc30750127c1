/*
 * Holds one block of a football note (a text block, an image block with its width and height, or a
 * vote with a title, a multi-select flag and answer options) and turns it into a JSON object
 * through getJson. The type field decides which of the other fields getJson writes. Because of
 * that, the setters for the fields a type needs must be called before serializing. toString gives
 * a readable dump of the fields and is not the JSON form.
 */
package com.li.mall.bean.footballnotes;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FootballContent implements Serializable {
    private String id;//评分id
    private int type;//评分类型, 1文本,2图片，3投票
    private String content;
    private String title;//评分标题
    private int isMore;//评分是否多选(0不多选,1多选)
    private String voteId;//投票id
    private int isVote;//评分是否操作
    private int voteCount;//评分人数
    private int width;//图片宽
    private int height;//图片高
    /**
     * Vote options. Only getJson reads them, for type 3, and each entry contributes only its
     * answer title.
     */
    private ArrayList<FootballContentAnswer> answer;


    /**
     * Shortcut for text and image blocks that sets only type and content. It leaves id null, so
     * getJson omits the id key.
     */
    public FootballContent(int type, String content)
    {
        this.type = type;
        this.content = content;
    }

    public FootballContent() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public int getIsVote() {
        return isVote;
    }

    public void setIsVote(int isVote) {
        this.isVote = isVote;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public ArrayList<FootballContentAnswer> getAnswer() {
        return answer;
    }

    public void setAnswer(ArrayList<FootballContentAnswer> answer) {
        this.answer = answer;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "FootballContent{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", isMore='" + isMore + '\'' +
                ", voteId='" + voteId + '\'' +
                ", isVote='" + isVote + '\'' +
                ", voteCount='" + voteCount + '\'' +
                ", answer=" + answer +
                '}';
    }

    /**
     * Builds the JSON for the block by type. Type 1 writes id, type and content; type 2 adds width
     * and height; type 3 nests title, isMore and the answer titles under "voteContent". Any other
     * type returns an empty object. A JSONException is printed, and the partly filled object is
     * still returned. voteId, isVote and voteCount are never written.
     */
    public JSONObject getJson() {
        JSONObject tempJson = new JSONObject();
        switch (type) {
            case 1:
                try {
                    // The id key is left out for a block with no id, for example one built with
                    // the two-argument constructor.
                    if (id != null) {
                        tempJson.put("id", id);
                    }
                    tempJson.put("type", type);
                    tempJson.put("content", content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (id != null) {
                        tempJson.put("id", id);
                    }
                    tempJson.put("type", type);
                    tempJson.put("content", content);
                    tempJson.put("width", width);
                    tempJson.put("height", height);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    if (id != null) {
                        tempJson.put("id", id);
                    }
                    tempJson.put("type", type);
                    // answerJson is attached before it is filled. org.json keeps the reference
                    // rather than a snapshot, so the later puts still appear inside tempJson.
                    JSONObject answerJson = new JSONObject();
                    tempJson.put("voteContent", answerJson);
                    answerJson.put("title", title);
                    answerJson.put("isMore", isMore);
                    // Example: answers titled "A" and "B" give "answer":["A","B"]. answer must be
                    // non-null here, because a null list throws NullPointerException, which the
                    // JSONException handler below does not catch.
                    ArrayList<String> tempAnserArray = new ArrayList<>();
                    for (int i = 0; i < answer.size(); i++) {
                        FootballContentAnswer tempAnswer = answer.get(i);
                        tempAnserArray.add(tempAnswer.getAnswerTitle());
                    }
                    answerJson.put("answer", new JSONArray(tempAnserArray));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return tempJson;

    }

}
