/*
 * Binds a list of Elder records into RecyclerView rows built from R.layout.elder_item. Each
 * record's codes become visible labels, and rows and buttons are shown or hidden to match. The
 * adapter runs in one of two modes, fixed at construction. In browse mode, per-row action buttons
 * forward to an OnElderItemClick listener. In selection mode, tapping a row or its select button
 * marks that elder and unmarks the one tapped before. Selection state lives in the Elder objects,
 * the lastButton/lastIndex fields and the optional OnElderSelectClick callback, and selectElder
 * keeps them in step.
 */
package com.ay.ftresthome.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ay.ftresthome.MyApplication;
import com.ay.ftresthome.R;
import com.ay.ftresthome.listener.OnElderItemClick;
import com.ay.ftresthome.listener.OnElderSelectClick;
import com.ay.ftresthome.model.Elder;
import com.bumptech.glide.Glide;

import java.util.List;

public class ElderItemAdapter extends RecyclerView.Adapter<ElderItemAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and every bind read this list live.
     */
    private List<Elder> mElderList;
    /**
     * Chooses the mode for every row: true shows the select button and hides the action row, false
     * does the reverse.
     */
    private boolean mIsSelectElder = false;
    private OnElderItemClick onElderItemClick;
    private Context context;
    private OnElderSelectClick onElderSelectClick;
    /**
     * The select button tapped last and its position. lastButton stays null until the first tap,
     * so lastIndex's default of 0 is never used before it is set.
     */
    private Button lastButton;
    private int lastIndex;

    /**
     * No listeners are set here; until a setter is called, taps on detail and action views do
     * nothing.
     */
    public ElderItemAdapter(List<Elder> elderList, boolean isSelectElder, Context context){
        mElderList = elderList;
        mIsSelectElder = isSelectElder;
        this.context=context;
    }
    /**
     * Looks up every view once per inflated row, so later binds reuse the references instead of
     * searching the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        TextView tvName;
        TextView tvGender;
        TextView tvAge;
        TextView tvTel;
        TextView tvIdcard;
        TextView tvAddress;
        Button btnHealthReport;
        Button btnWallet;
        Button btnEdit;
        Button btnDelete;
        Button btnSelect;
        Button btnQRCode;
        LinearLayout lineFirth;
        LinearLayout linear_third;
        ImageView ivMain;
        TextView tvApply;
        TextView linear_cartoon;
        TextView tv_apply2;

        ViewHolder(View view){
            super (view);
            relativeLayout = view.findViewById(R.id.layout_main);
            tvName = view.findViewById(R.id.text_elder_name);
            tvGender = view.findViewById(R.id.text_elder_gender);
            tvAge = view.findViewById(R.id.text_elder_age);
            tvTel = view.findViewById(R.id.text_elder_tel);
            tvIdcard = view.findViewById(R.id.text_elder_idcard);
            tvAddress = view.findViewById(R.id.text_elder_address);
            btnHealthReport = view.findViewById(R.id.btn_elder_health_report);
            btnWallet = view.findViewById(R.id.btn_elder_wallet);
            btnEdit = view.findViewById(R.id.btn_elder_edit);
            btnDelete = view.findViewById(R.id.btn_elder_delete);
            btnSelect = view.findViewById(R.id.btn_elder_select);
            btnQRCode = view.findViewById(R.id.btn_elder_qrcode);
            lineFirth=view.findViewById(R.id.linear_fifth);
            linear_third=view.findViewById(R.id.linear_third);
            ivMain=view.findViewById(R.id.iv_icon);
            tvApply=view.findViewById(R.id.tv_apply);
            linear_cartoon=view.findViewById(R.id.linear_cartoon);
            tv_apply2=view.findViewById(R.id.tv_apply2);
        }
    }

    @Override
    public ElderItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // parent while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.elder_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so each view's visibility is set in every branch below. Otherwise
        // a view hidden for an earlier elder would stay hidden for this one.
        Elder elder = mElderList.get(position);
        holder.tvName.setText(String.format("姓名 : %s", elder.getElderName()));

        // Glide loads the image asynchronously and shows R.mipmap.pin if loading fails. Using the
        // application context means the load is not tied to an activity's lifecycle.
        Glide.
                with(MyApplication.getContext()).load(elder.getElderImg()).error(R.mipmap.pin).into(holder.ivMain);
        Log.e("elder_debug","老人头像: "+elder.getElderImg());
        // A non-empty remark wins over status1 and is shown as a rejection message. An empty
        // status1 hides the label. Codes "0" to "6" each set a fixed status label; any other code
        // hides it.
        if (!TextUtils.isEmpty(elder.getRemark())) {
            holder.tvApply.setText("审核拒绝：" + elder.getRemark() + "，请重新申请");
            holder.tvApply.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(elder.getStatus1())) {
                holder.tvApply.setVisibility(View.VISIBLE);
                if ("0".equals(elder.getStatus1())) {
                    holder.tvApply.setText("状态：注销");
                } else if ("1".equals(elder.getStatus1())) {
                    holder.tvApply.setText("状态：已保存");
                } else if ("2".equals(elder.getStatus1())) {
                    holder.tvApply.setText("状态：待审核");
                } else if ("3".equals(elder.getStatus1())) {
                    holder.tvApply.setText("状态：初审通过");
                } else if ("4".equals(elder.getStatus1())) {
                    holder.tvApply.setText("状态：初审拒绝");
                } else if ("5".equals(elder.getStatus1())) {
                    holder.tvApply.setText("状态：终审通过");
                } else if ("6".equals(elder.getStatus1())) {
                    holder.tvApply.setText("状态：终审拒绝");
                } else {
                    holder.tvApply.setVisibility(View.GONE);
                }
            }else{
                holder.tvApply.setVisibility(View.GONE);

            }
        }
        // Sex 1 shows male and 2 shows female. Any other value makes the view INVISIBLE rather
        // than GONE, so the row keeps its space.
        if (elder.getElderSex()==1){
            holder.tvGender.setVisibility(View.VISIBLE);
            holder.tvGender.setText(String.format("性别 : %s", "男"));
        }else if (elder.getElderSex()==2){
            holder.tvGender.setText(String.format("性别 : %s", "女"));
            holder.tvGender.setVisibility(View.VISIBLE);
        }else {
            holder.tvGender.setVisibility(View.INVISIBLE);
        }


        // Age is hidden only when getElderAge() equals the string "0". Any other value is shown as
        // text.
        if ("0".equals(elder.getElderAge())){
            holder.tvAge.setVisibility(View.GONE);
        }else {
            holder.tvAge.setVisibility(View.VISIBLE);
            holder.tvAge.setText(String.format("年龄 : %s", elder.getElderAge()+""));
        }
        holder.tvTel.setText(String.format("电话 : %s", elder.getElderMobile()));

        // A null card number hides the whole linear_third row; an empty string still shows it with
        // an empty value.
        if (elder.getElderCardNo()!=null){
            holder.tvIdcard.setText(String.format("证件 : %s", elder.getElderCardNo()));
            holder.linear_third.setVisibility(View.VISIBLE);
        }else {
            holder.linear_third.setVisibility(View.GONE);
        }

        holder.tvAddress.setText(String.format("地址 : %s", elder.getElderAddress()));
        // The select button and the fifth row are mutually exclusive, driven by the constructor's
        // mode flag.
        holder.btnSelect.setVisibility(mIsSelectElder?View.VISIBLE:View.GONE);
        holder.lineFirth.setVisibility(mIsSelectElder?View.GONE:View.VISIBLE);

        // Each listener captures the position and elder of this bind. Rebinding the holder
        // replaces it with a new one for the new item.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onElderItemClick != null) {
                    onElderItemClick.onItemDetailClick(position, elder);
                }
            }
        });

        holder.btnHealthReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onElderItemClick != null) {
                    onElderItemClick.onHealthReportClick(position, elder);
                }
            }
        });

        holder.btnWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onElderItemClick != null) {
                    onElderItemClick.onWalletClick(position, elder);
                }
            }
        });

        // A null QR code hides the button; any non-null value shows it.
        if (elder.getQrcode()==null){
            holder.btnQRCode.setVisibility(View.GONE);
        }else {
            holder.btnQRCode.setVisibility(View.VISIBLE);
        }
        holder.btnQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onElderItemClick != null) {
                    onElderItemClick.onQRCodeClick(position, elder);
                }
            }
        });

        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onElderItemClick != null) {
                    onElderItemClick.onEditClick(position, elder);
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onElderItemClick != null) {
                    onElderItemClick.onDeleteClick(position, elder);
                }
            }
        });


        // getOneCardStatus() must not be null here. Codes "1" and "4" show the clickable
        // linear_cartoon entry. Any other code hides it.
        if (elder.getOneCardStatus().equals("1")){
            holder.tv_apply2.setText("一卡通状态：未提交");
            holder.linear_cartoon.setVisibility(View.VISIBLE);
        }else if (elder.getOneCardStatus().equals("2")){
            holder.tv_apply2.setText("一卡通状态：已提交未审核");
            holder.linear_cartoon.setVisibility(View.GONE);
        }else if (elder.getOneCardStatus().equals("3")){
            holder.tv_apply2.setText("一卡通状态：审核通过");
            holder.linear_cartoon.setVisibility(View.GONE);
        }else if (elder.getOneCardStatus().equals("4")){
            holder.tv_apply2.setText("一卡通状态：审核拒绝");
            holder.linear_cartoon.setVisibility(View.VISIBLE);
        }else{
            holder.tv_apply2.setText("一卡通状态：未知");
            holder.linear_cartoon.setVisibility(View.GONE);
        }

        holder.linear_cartoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onElderItemClick!=null){
                    onElderItemClick.onYiKaTong(position,elder);
                }
            }
        });


        // setCompoundDrawables draws with each drawable's current bounds, so the bounds must be
        // set to its minimum size first or nothing would be drawn.
        Drawable drawableUnChecked = holder.itemView.getResources().getDrawable(R.drawable.elder_unchecked);
        drawableUnChecked.setBounds(0, 0, drawableUnChecked.getMinimumWidth(), drawableUnChecked.getMinimumHeight());
        Drawable drawableChecked = holder.itemView.getResources().getDrawable(R.drawable.elder_checked);
        drawableChecked.setBounds(0, 0, drawableChecked.getMinimumWidth(), drawableChecked.getMinimumHeight());
        // Restores the check mark from the model on each bind, so a recycled row shows its own
        // elder's state, not the previous one's.
        if (elder.isSelected()){
            holder.btnSelect.setCompoundDrawables(drawableChecked, null, null, null);
        }else{
            holder.btnSelect.setCompoundDrawables(drawableUnChecked, null, null, null);
        }
        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectElder(position, drawableUnChecked, holder, drawableChecked);
            }
        });
        // In selection mode the whole row also selects. Browse mode sets no itemView listener, and
        // the mode never changes after construction.
        if (mIsSelectElder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectElder(position, drawableUnChecked, holder, drawableChecked);
                }
            });
        }
    }

    /**
     * Notifies the select listener first, then unchecks the previous button and clears that
     * elder's flag, then checks this button and flags this elder. Example: tapping row 2 and then
     * row 5 leaves elder 2 unselected, elder 5 selected, and lastIndex set to 5.
     */
    private void selectElder(int position, Drawable drawableUnChecked, ElderItemAdapter.ViewHolder holder, Drawable drawableChecked) {
        if (onElderSelectClick != null) {
            onElderSelectClick.onClick(position);
        }
        if (lastButton != null) {
            lastButton.setCompoundDrawables(drawableUnChecked, null, null, null);
            // The range check keeps a stale index from failing if the list shrank after the
            // previous tap.
            if (lastIndex>=0 && lastIndex<mElderList.size())
                mElderList.get(lastIndex).setSelected(false);
        }
        lastButton = holder.btnSelect;
        lastIndex = position;
        holder.btnSelect.setCompoundDrawables(drawableChecked, null, null, null);
        mElderList.get(lastIndex).setSelected(true);
    }

    @Override
    public int getItemCount() {
        return mElderList.size();
    }
    public void setOnElderItemClick(OnElderItemClick onElderItemClick){
        this.onElderItemClick = onElderItemClick;
    }

    public OnElderItemClick getOnElderItemClick() {
        return onElderItemClick;
    }

    public OnElderSelectClick getOnElderSelectClick() {
        return onElderSelectClick;
    }

    public void setOnElderSelectClick(OnElderSelectClick onElderSelectClick) {
        this.onElderSelectClick = onElderSelectClick;
    }
}
