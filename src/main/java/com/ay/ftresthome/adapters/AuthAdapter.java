/*
 * Lists AuthBean applications with name, ID card number, date, photo and a status label, plus a
 * confirm button that drives the verification flow. The button shows only for status 5. Its label
 * comes from rzStatus, from a failure count stored through SharePreferencesUtils under "fail_load"
 * and keyed by ID card number, and from the GoldCheck result. When rzStatus is 0, clicking it
 * opens either HomeActivity, after copying the bean's photo into AppConstants.confirm_photo, or
 * PushPhotoActivity; both get the bean under "data".
 */
package com.ay.ftresthome.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ay.ftresthome.MyApplication;
import com.ay.ftresthome.R;
import com.ay.ftresthome.activities.PushPhotoActivity;
import com.ay.ftresthome.constant.AppConstants;
import com.ay.ftresthome.example.HomeActivity;
import com.ay.ftresthome.model.AuthBean;
import com.ay.ftresthome.utils.SharePreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class AuthAdapter extends RecyclerView.Adapter<AuthAdapter.ViewHolder> {
    private Context context;
    private List<AuthBean> authBeanList = new ArrayList<>();

    public AuthAdapter(Context context, List<AuthBean> authBeanList) {
        this.context = context;
        this.authBeanList = authBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_auth, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText("姓名：" + authBeanList.get(position).getGoldName());
        holder.tvIdCard.setText("身份证：\n" + authBeanList.get(position).getIdCardNo());
        holder.tvDate.setText("申请日期：" + authBeanList.get(position).getRegDate());
        // tvFail is hidden on every bind, including on recycled rows.
        holder.tvFail.setVisibility(View.GONE);

        // Statuses 1 to 6 map to saved, pending review, first review passed, first review
        // rejected, final review passed and final review rejected. Any other value is shown as
        // cancelled.
        if (1 == authBeanList.get(position).getStatus()) {
            holder.tvStatus.setText("申请状态：已保存");
        } else if (2 == authBeanList.get(position).getStatus()) {
            holder.tvStatus.setText("申请状态：待审核");
        } else if (3 == authBeanList.get(position).getStatus()) {
            holder.tvStatus.setText("申请状态：初审通过");
        } else if (4 == authBeanList.get(position).getStatus()) {
            holder.tvStatus.setText("申请状态：初审拒绝");
        } else if (5 == authBeanList.get(position).getStatus()) {
            holder.tvStatus.setText("申请状态：终审通过");
        } else if (6 == authBeanList.get(position).getStatus()) {
            holder.tvStatus.setText("申请状态：终审拒绝");
        } else {
            holder.tvStatus.setText("申请状态：已注销");
        }

        // Only final approval (5) shows the button; every other row hides it so a recycled holder
        // does not keep it visible.
        if (5 == authBeanList.get(position).getStatus()) {
            holder.tvConfirm.setVisibility(View.VISIBLE);
            if (authBeanList.get(position).getRzStatus() == 0) {
                // The labels are set in order so later checks win: first the default, then the
                // retry label if the fail count is above 0, then any GoldCheck result. A fail
                // count of 2 with isCheck 2 shows the not-passed label. An isCheck outside 0 to 2
                // leaves the earlier label in place.
                holder.tvConfirm.setText("去认证");
                if (SharePreferencesUtils.getInt(context, "fail_load", authBeanList.get(position).getIdCardNo(), 0) > 0) {
                    holder.tvConfirm.setText("重新认证");
                }
                if (authBeanList.get(position).getGoldCheck() != null) {
                    if (authBeanList.get(position).getGoldCheck().getIsCheck() == 0) {
                        holder.tvConfirm.setText("待人工审核");
                    } else if (1 == authBeanList.get(position).getGoldCheck().getIsCheck()) {
                        holder.tvConfirm.setText("审核通过");
                    } else if (2 == authBeanList.get(position).getGoldCheck().getIsCheck()) {
                        holder.tvConfirm.setText("审核未过");
                    }
                }
            } else {
                holder.tvConfirm.setText("已认证");
            }

        } else {
            holder.tvConfirm.setVisibility(View.GONE);
        }

        // The image load skips both the memory and the disk cache, so each bind fetches the photo
        // again.
        Glide.with(MyApplication.getContext()).load(authBeanList.get(position).getGoldImg()).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).
                into(holder.ivMain);
        // The listener is attached even when the button is hidden, but a click acts only when
        // rzStatus is 0.
        holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authBeanList.get(position).getRzStatus() == 0) {
                    if (authBeanList.get(position).getGoldCheck() == null) {
                        // With no GoldCheck yet, more than two recorded failures send the user to
                        // PushPhotoActivity, and anything less sends them to HomeActivity. A count
                        // of 3 opens PushPhotoActivity; a count of 1 opens HomeActivity.
                        if (SharePreferencesUtils.getInt(context, "fail_load", authBeanList.get(position).getIdCardNo(), 0) > 2) {
                            Intent intent = new Intent(context, PushPhotoActivity.class);
                            intent.putExtra("data", authBeanList.get(position));
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.putExtra("data", authBeanList.get(position));
                            // The bean's photo is stored in a shared static field before
                            // HomeActivity starts.
                            AppConstants.confirm_photo = authBeanList.get(position).getGoldImg();
                            context.startActivity(intent);
                        }
                    } else {
                        // An approved manual check (1) does nothing, and any other result opens
                        // PushPhotoActivity.
                        if (1 == authBeanList.get(position).getGoldCheck().getIsCheck()) {
                            return;
                        } else {
                            Intent intent = new Intent(context, PushPhotoActivity.class);
                            intent.putExtra("data", authBeanList.get(position));
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return authBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvIdCard;
        TextView tvDate;
        TextView tvConfirm;
        ImageView ivMain;
        TextView tvStatus;
        TextView tvFail;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvIdCard = view.findViewById(R.id.tv_id_card);
            tvDate = view.findViewById(R.id.tv_date);
            tvConfirm = view.findViewById(R.id.tv_confirm);
            ivMain = view.findViewById(R.id.iv_main);
            tvStatus = view.findViewById(R.id.tv_status);
            tvFail = view.findViewById(R.id.tv_fail);
        }
    }
}
