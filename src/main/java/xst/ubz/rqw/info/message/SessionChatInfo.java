/*
 * Serializable chat message with its sender, type, text or picture url, time, icon and an optional
 * list of answers. After creation, only content, answerList and the row type can change, through
 * the three setters.
 */
package xst.ubz.rqw.info.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One chat message. The screens set the row type from msgType and the sender (setItemtype);
 * 5 is a tip row and 6 the auto-answer row.
 */
public class SessionChatInfo implements MultiItemEntity, Serializable {
    private String id;
    private String senderId;
    private int msgType;
    private String content;
    private String picUrl;
    private String createTime;
    private String sendIco;
    /**
     * Answer choices, which stay null until assigned, for example through setAnswerList.
     */
    private List<MessageAnswerInfo> answerList;

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSendIco() {
        return sendIco;
    }

    public List<MessageAnswerInfo> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<MessageAnswerInfo> answerList) {
        this.answerList = answerList;
    }

    /**
     * Row type for the list adapter. It stays 0 until setItemtype is called, because nothing here
     * derives it from msgType.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemtype(int itemType) {
        this.itemType = itemType;
    }
}
