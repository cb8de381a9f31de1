/*
 * Binds a list of comments to rows that show an avatar, a name, a date, the comment text and an
 * optional reply marker. getView inflates a row, puts its views into an AsyEntity and hands that
 * to a new AsyTask. The task decodes the comment and renders its emoji into a SpannableString off
 * the main thread, then fills the row's views in onPostExecute. Each avatar carries its row
 * position as a tag, and the shared onClick listener reads it back to open that commenter's
 * profile.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.emoji.EmojiParser;
import com.mimetia.shangyuansport.emoji.ParseEmojiMsgUtil;
import com.mimetia.shangyuansport.entities.CommentEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * This is the caller's list, kept by reference; getCount, getItem and the avatar click all
     * read it, so it must not be null.
     */
    List<CommentEntity.Comment> comments;
    Context mContext;
    public CommentAdapter(List<CommentEntity.Comment> comments, Context context) {
        super();
        this.comments = comments;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Yields the list size, so an empty list gives zero rows.
        return comments.size()>0?comments.size():0;
    }

    @Override
    public CommentEntity.Comment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {

        // A new row is inflated on every call, whatever view is passed in; the holder only gathers
        // the child views so they can be copied into the task's entity.
        final ViewHolder vh = new ViewHolder();
        view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_lv_comment, null);
        vh.iv_comment_icon = (ImageView) view.findViewById(R.id.comment_icn);
        vh.tv_comment_name = (TextView) view.findViewById(R.id.comment_name);
        vh.tv_comment_content = (TextView) view.findViewById(R.id.comment_reply_content);
        vh.tv_comment_date = (TextView) view.findViewById(R.id.comment_date);
        vh.tv_reply_name = (TextView) view.findViewById(R.id.comment_reply_name);
        vh.tv_reply_text = (TextView) view.findViewById(R.id.comment_reply);
        vh.tv_symbol = (TextView) view.findViewById(R.id.comment_colon);
        vh.vw_line = view.findViewById(R.id.comment_line);
        view.setTag(vh);

        CommentEntity.Comment commentEntity = getItem(position);

        // The entity bundles the comment with the row's views. The task reads them on the
        // background thread and writes to the views on the main thread.
        AsyEntity asyEntity = new AsyEntity();
        asyEntity.commentEntity = commentEntity;
        asyEntity.iv_comment_icon = vh.iv_comment_icon;
        asyEntity.tv_comment_content = vh.tv_comment_content;
        asyEntity.tv_comment_date = vh.tv_comment_date;
        asyEntity.tv_comment_name = vh.tv_comment_name;
        asyEntity.tv_reply_text = vh.tv_reply_text;
        asyEntity.tv_reply_name = vh.tv_reply_name;
        asyEntity.tv_symbol = vh.tv_symbol;
        asyEntity.vw_line = vh.vw_line;
        AsyTask asyTask = new AsyTask();
        // Each row starts its own task, and the views are filled only when it finishes. Until then
        // a returned row shows its layout defaults.
        asyTask.execute(asyEntity);
        // The position tag lets the single shared onClick listener find which comment's avatar was
        // tapped.
        vh.iv_comment_icon.setTag(position);
        vh.iv_comment_icon.setOnClickListener(onClick);

        return view;
    }

    class ViewHolder{
        ImageView iv_comment_icon;
        TextView tv_comment_name;
        TextView tv_comment_content;
        TextView tv_comment_date;
        TextView tv_reply_name;
        TextView tv_reply_text;
        TextView tv_symbol;
        View vw_line;
    }

    /**
     * This is the single argument passed to AsyTask: the comment plus the row views to fill.
     */
    class AsyEntity{
        CommentEntity.Comment commentEntity;
        ImageView iv_comment_icon;
        TextView tv_comment_name;
        TextView tv_comment_content;
        TextView tv_comment_date;
        TextView tv_reply_name;
        TextView tv_reply_text;
        TextView tv_symbol;
        View vw_line;
    }
    /**
     * The result is the emoji-rendered comment text. The view fields are copied from the AsyEntity
     * in doInBackground so onPostExecute can reach them.
     */
    class AsyTask extends AsyncTask<AsyEntity, Void, SpannableString>{
        CommentEntity.Comment commentEntity;
        ImageView iv_comment_icon;
        TextView tv_comment_name;
        TextView tv_comment_content;
        TextView tv_comment_date;
        TextView tv_reply_name;
        TextView tv_reply_text;
        TextView tv_symbol;
        View vw_line;

        @Override
        protected SpannableString doInBackground(AsyEntity... params) {
            // Exactly one entity is expected. Any other count returns null before the comment and
            // view fields are set.
            if(params.length != 1){
                return null;
            }
            commentEntity = params[0].commentEntity;
            // The stages run in a fixed order: URL decoding as UTF-8, then convertToMsg, then
            // parseEmoji, then getExpressionString builds the spans. Each stage takes the previous
            // stage's string.
            String str = ParseEmojiMsgUtil.convertToMsg(StringUtil.urlDecode(commentEntity.getContent(), "UTF-8") ,mContext);
            String zhengze = EmojiParser.getInstance(mContext).parseEmoji(str);
            SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mContext,
                    zhengze);
            tv_comment_content = params[0].tv_comment_content;
            iv_comment_icon = params[0].iv_comment_icon;
            tv_comment_name = params[0].tv_comment_name;
            tv_comment_date = params[0].tv_comment_date;
            tv_reply_name = params[0].tv_reply_name;
            tv_reply_text = params[0].tv_reply_text;
            tv_symbol = params[0].tv_symbol;
            vw_line = params[0].vw_line;
            return spannableString;
        }

        @Override
        protected void onPostExecute(SpannableString spannableString) {
            super.onPostExecute(spannableString);
            // Type 1 hides the reply marker and the colon. Type 2 shows both, with the marker set
            // to "回复". Any other value leaves their visibility as inflated.
            if(commentEntity.getItype() == 1){
                tv_reply_text.setVisibility(View.GONE);
                tv_symbol.setVisibility(View.GONE);
            }else if (commentEntity.getItype() == 2){
                tv_reply_text.setVisibility(View.VISIBLE);
                tv_reply_text.setText("回复");
                tv_symbol.setVisibility(View.VISIBLE);
            }
            tv_comment_content.setText(spannableString);
            tv_comment_date.setText(commentEntity.getCreate_time().toString());
            tv_comment_name.setText(commentEntity.getUsername());
            tv_reply_name.setText(commentEntity.getReply_username());
            // The avatar URL is loaded asynchronously by Universal Image Loader using the shared
            // options from ImageLoaderUtils.
            ImageLoader.getInstance().displayImage(commentEntity.getHead_img(), iv_comment_icon, ImageLoaderUtils.options);
            vw_line.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Holds the position of the last tapped avatar; only onClick writes it.
     */
    int index;
    /**
     * Every avatar shares this listener, and the switch on view id makes only the comment_icn view
     * react.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.comment_icn:
                    index = (Integer)view.getTag();
                    // The tag is the row position set in getView and indexes comments directly.
                    // The profile screen receives the user id under the key "userId".
                    mContext.startActivity(new Intent(mContext, YZPeoParticularActivity.class).putExtra("userId",comments.get(index).getUser_id()));
                    break;
                default:
                    break;
            }
        }
    };
}
