/*
 * Binds chat messages to rows picked by each message's item type: text, image, video and template
 * rows in left and right forms (right types are the left ones plus 100), tip rows, quick-answer
 * rows, and a fallback for unsupported types. For ordinary messages, convert sets the date, avatar
 * and content, then labels the sender by looking them up in memberInfoList. Template rows parse
 * their JSON content into text, a nine-image grid and an optional first video. The host screen
 * supplies member info, session type and an AutoAnswerListener. setMemberInfoList rebinds every
 * row, while setSessionType only affects rows bound after it.
 */
package xst.ubz.rqw.ui.message;

import xst.ubz.rqw.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.info.MessageModelInfo;
import xst.ubz.rqw.info.message.AppealMemberInfo;
import xst.ubz.rqw.info.message.MessageAnswerInfo;
import xst.ubz.rqw.info.message.SessionChatInfo;
import xst.ubz.rqw.ui.PlayVideoWbActivity;
import xst.ubz.rqw.ui.promotion.NineGridAdapter;
import app.util.AppHelper;
import app.util.Constants;
import app.util.EventTracker;
import app.util.ImageLoader2;
import xst.ubz.rqw.widget.dialog.PreviewPictureDialog;

/**
 * Layouts are keyed by item type: 1 to 4 use left layouts and 101 to 104 right layouts, 5 is a
 * tip, 6 is an answer list, and -1/-2 reuse the text layouts to show an upgrade notice.
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<SessionChatInfo, BaseViewHolder> {

    /**
     * Current user id as a string, compared with getSenderId() to decide whether a template
     * message was sent by this user.
     */
    String loginId;
    private List<AppealMemberInfo> memberInfoList;
    /**
     * Stays 0 until setSessionType is called; template rows show the resend button only when it is
     * 1.
     */
    int sessionType;

    /**
     * Holds the adapter of the most recently bound answer row; every type-6 bind replaces it.
     */
    MessageAnswerAdapter messageAnswerAdapter;

    /**
     * Receives the answer tapped in a type-6 row; while it is null, a tap does nothing.
     */
    AutoAnswerListener listener;

    public ChatAdapter(List<SessionChatInfo> data) {
        super(data);
        addItemType(1, R.layout.item_chat_left_text);
        addItemType(101, R.layout.item_chat_right_text);
        addItemType(2, R.layout.item_chat_left_img);
        addItemType(102, R.layout.item_chat_right_img);
        addItemType(3, R.layout.item_chat_left_video);
        addItemType(103, R.layout.item_chat_right_video);
        addItemType(4, R.layout.item_chat_left_tpl);
        addItemType(104, R.layout.item_chat_right_tpl);
        addItemType(5, R.layout.item_chat_tip);
        addItemType(6, R.layout.item_chat_answer);

        // Negative types reuse the text layouts so an unsupported message still renders; convert
        // fills them with the upgrade notice.
        addItemType(-1, R.layout.item_chat_left_text);
        addItemType(-2, R.layout.item_chat_right_text);


        // Appending an empty string turns the id into text, so equals can compare it with sender
        // ids.
        loginId = AppHelper.getUserId() + "";
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SessionChatInfo bean) {

        // Tip rows carry only their text and skip the date, avatar and identity steps below.
        if (baseViewHolder.getItemViewType() == 5) {
            baseViewHolder.setText(R.id.tv_tip, bean.getContent());
            return;
        } else if (baseViewHolder.getItemViewType() == 6) {

            // Built on every bind from this item's answer list, so each type-6 row has its own
            // adapter instance.
            messageAnswerAdapter = new MessageAnswerAdapter(bean.getAnswerList());
            // Captured in a final local because later binds overwrite the field; the click
            // listener must read from this row's adapter.
            final MessageAnswerAdapter answerAdapter = messageAnswerAdapter;
            RecyclerView recyclerView = baseViewHolder.getView(R.id.recy_answer);
            // A new layout manager and adapter are set on the nested list at every bind, so a
            // recycled row never keeps the previous message's answers.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(answerAdapter);

            answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    MessageAnswerInfo info = answerAdapter.getItem(position);
                    if (listener != null) {
                        listener.sendAnswer(info);
                    }
                }
            });

            return;
        }

        // The avatar click is registered as a child click, so it goes to the item-child listener
        // set by the adapter's owner rather than to a handler here.
        baseViewHolder.setText(R.id.tv_date, bean.getCreateTime())
                .addOnClickListener(R.id.img_user_header);

        //设置头像
        ImageLoader2.loadImageWithPlaceholder(mContext, bean.getSendIco(), (ImageView) baseViewHolder.getView(R.id.img_user_header));

        // shown only for own messages when sessionType is 1
        switch (baseViewHolder.getItemViewType()) {
            // Example: with sessionType 1 and senderId equal to loginId, the resend button is
            // shown and clickable. A different sender or session type hides it, which also clears
            // the button on recycled rows.
            case 4:
            case 104:
                String senderId = bean.getSenderId();
                if (!TextUtils.isEmpty(senderId) && senderId.equals(loginId) && sessionType == 1) {
                    baseViewHolder.addOnClickListener(R.id.btn_restart_msg)
                            .setGone(R.id.btn_restart_msg, true);
                } else {
                    baseViewHolder.setGone(R.id.btn_restart_msg, false);
                }

                break;
        }

        //设置展示的消息内容
        switch (baseViewHolder.getItemViewType()) {
            case -1:
            case -2:
                baseViewHolder.setText(R.id.tv_chat_content, "不支持该消息类型，请升级APP");
                break;
            case 1:
            case 101:
                baseViewHolder.setText(R.id.tv_chat_content, bean.getContent());
                break;
            case 2: // 图片
            case 102:
                Glide.with(mContext)
                        .load(bean.getPicUrl())
                        .error(R.mipmap.ic_step_img_default)
                        .into((ImageView) baseViewHolder.getView(R.id.img_chat));

                // Clicking the image opens a preview dialog holding just this one picture.
                baseViewHolder.getView(R.id.img_chat)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPic(bean.getPicUrl());
                            }
                        });
                break;
            case 3://视频
            case 103:
                // frame(1L) has Glide decode the frame at 1 microsecond into the video, so the
                // thumbnail comes from the video URL itself; the default image shows while loading
                // and on failure.
                Glide.with(mContext)
                        .setDefaultRequestOptions(new RequestOptions().frame(1L).centerCrop()
                                .error(R.mipmap.ic_step_img_default).placeholder(R.mipmap.ic_step_img_default))
                        .load(bean.getPicUrl())
                        .into((ImageView) baseViewHolder.getView(R.id.img_chat));

                baseViewHolder.getView(R.id.img_chat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty URL makes the click do nothing instead of starting the player.
                        if (!TextUtils.isEmpty(bean.getPicUrl())) {
                            Intent intent = new Intent(mContext, PlayVideoWbActivity.class);
                            intent.putExtra(Constants.VIDEO_URL_KEY, bean.getPicUrl());
                            intent.putExtra("title", "申诉视频");
                            mContext.startActivity(intent);
                        }

                    }
                });
                break;
            case 4:
            case 104:
                // Template content is JSON mapped onto MessageModelInfo: its content fills the
                // text, pics fill the grid, and the first entry of videos, if there is one, gives
                // the thumbnail and player URL.
                String text = bean.getContent();
                EventTracker.trackEvent("xxx","==xxx=="+text);
                if (!TextUtils.isEmpty(text)) {
                    try {
                        final MessageModelInfo messageModelInfo =
                                new Gson().fromJson(text, MessageModelInfo.class);
                        if (messageModelInfo != null) {
                            baseViewHolder.setText(R.id.tv_chat_content, messageModelInfo.getContent());

                            // Each picture URL becomes one grid item; a null list gives an empty
                            // grid.
                            List<ImageInfo> imageInfoList = getImgList(messageModelInfo.getPics());

                            NineGridAdapter adapter = new NineGridAdapter(mContext, imageInfoList);
                            NineGridView nineGridView = baseViewHolder.getView(R.id.img_nine_gd);
                            nineGridView.setAdapter(adapter);

                            // Only the first video is shown and played; any further entries are
                            // ignored.
                            if (messageModelInfo.getVideos() != null && messageModelInfo.getVideos().size() > 0) {

                                // In this adapter, setGone(id, true) makes the view visible and
                                // setGone(id, false) hides it.
                                baseViewHolder.setGone(R.id.video_view, true);

                                Glide.with(mContext)
                                        .setDefaultRequestOptions(new RequestOptions().frame(1L).centerCrop()
                                                .error(R.mipmap.ic_step_img_default).placeholder(R.mipmap.ic_step_img_default))
                                        .load(messageModelInfo.getVideos().get(0))
                                        .into((ImageView) baseViewHolder.getView(R.id.img_chat));


                                baseViewHolder.getView(R.id.img_chat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The URL is read at click time from the parsed model
                                        // captured by this listener, not from the bound item.
                                        String videoUrl = messageModelInfo.getVideos().get(0);

                                        if (!TextUtils.isEmpty(videoUrl)) {
                                            Intent intent = new Intent(mContext, PlayVideoWbActivity.class);
                                            intent.putExtra(Constants.VIDEO_URL_KEY, videoUrl);
                                            intent.putExtra("title", "视频");
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });


                            } else {
                                baseViewHolder.setGone(R.id.video_view, false);
                            }

                        }
                    } catch (JsonParseException e) {
                        // On malformed JSON the row is reset to empty text, an empty grid and a
                        // hidden video, so it does not show data left from a recycled row.
                        e.printStackTrace();
                        baseViewHolder.setText(R.id.tv_chat_content, "");
                        NineGridView nineGridView = baseViewHolder.getView(R.id.img_nine_gd);
                        nineGridView.setAdapter(new NineGridAdapter(mContext, getImgList(null)));
                        baseViewHolder.setGone(R.id.video_view, false);
                    }
                }
                break;
        }

        //设置发送者身份
        String identity = getMemberIdentity(bean.getSenderId());
        baseViewHolder.setText(R.id.tv_user_flag, identity);

        // Each known label gets its own colour: 接单人 uses identity_taker, 悬赏主 uses text_orange and
        // 客服 uses dark holo green. An empty label leaves whatever colour the view already had.
        if ("接单人".equals(identity)) {
            baseViewHolder.setTextColor(R.id.tv_user_flag, mContext.getResources().getColor(R.color.identity_taker));
        } else if ("悬赏主".equals(identity)) {
            baseViewHolder.setTextColor(R.id.tv_user_flag, mContext.getResources().getColor(R.color.text_orange));
        } else if ("客服".equals(identity)) {
            baseViewHolder.setTextColor(R.id.tv_user_flag, mContext.getResources().getColor(android.R.color.holo_green_dark));
        }
    }

    /**
     * Wraps URLs as ImageInfo for the nine-grid, using the same URL as thumbnail and full image;
     * null or empty input gives an empty, non-null list.
     */
    private List<ImageInfo> getImgList(List<String> imgs) {

        List<ImageInfo> imageInfoList = new ArrayList<>();

        if (imgs != null && imgs.size() > 0) {

            for (String img : imgs) {

                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(img);
                info.setBigImageUrl(img);
                imageInfoList.add(info);
            }
        }
        return imageInfoList;
    }

    /**
     * 获取用户身份
     */
    private String getMemberIdentity(String senderId) {
        // Every member whose id matches senderId is checked, so a later match overrides an earlier
        // one; userType 1, 2 and 3 map to 接单人, 悬赏主 and 客服.
        String identity = "";
        if (memberInfoList != null && memberInfoList.size() > 0) {
            for (AppealMemberInfo info : memberInfoList) {
                if (info.getId().equals(senderId)) {
                    if (info.getUserType() == 1) {
                        identity = "接单人";
                    } else if (info.getUserType() == 2) {
                        identity = "悬赏主";
                    } else if (info.getUserType() == 3) {
                        identity = "客服";
                    }
                }
            }
            // With a non-empty member list, an unknown sender or an unrecognised userType falls
            // back to 客服. Only a null or empty list returns the empty label.
            if (TextUtils.isEmpty(identity)) {
                return "客服";
            }
        }
        return identity;
    }

    public List<AppealMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(List<AppealMemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
        // Rebinds all rows so the identity labels reflect the new member list.
        notifyDataSetChanged();
    }


    /**
     * No refresh is triggered, so rows already on screen keep their resend-button state until they
     * are bound again.
     */
    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }


    public void setListener(AutoAnswerListener listenerCopy) {
        listener = listenerCopy;
    }

    /**
     * Implemented by the host to send the chosen quick answer; type-6 rows call it on a tap.
     */
    public interface AutoAnswerListener {
        void sendAnswer(MessageAnswerInfo info);
    }
    /**
     *  展示大图
     */
    public void showPic(String url){

        // The preview dialog takes a list, so the single URL is wrapped and shown from index 0.
        List<String> list = new ArrayList<>();
        list.add(url);

        PreviewPictureDialog dialog = new PreviewPictureDialog(mContext);
        dialog.showImages(list,0);
        dialog.show();
    }

}
