/*
 * List adapter for third-party accounts, where each row shows an icon, a name and either a
 * bind/unbind button or a current-account label. Rows keep a view holder in the view's tag. When
 * isSohuAccount is true, every row shows the button, with its text and background taken from the
 * entry's bind flag; otherwise the button area is hidden and the label shown. Button clicks go to
 * BindButtonClickListener with the adapter and the row's entry. Changed bind state comes back
 * through replaceBindInfoByProvider and a new list through setAdapter, and both redraw.
 */
package com.sohu.sohuvideo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.app.DataProvider;
import com.sohu.app.entity.ThirdAppAccountInfo;
import com.sohu.tvpay1602.R;

import java.util.List;

/**
 * 帐号绑定列表
 * 
 */
public class BindAccountListAdapter extends BaseAdapter {

    Activity context;

    private List<ThirdAppAccountInfo> thirdAppAccounts;

    private LayoutInflater mInflater;

    private boolean isSohuAccount = false;

    public static final String SOHU = "@sohu";

    public static final int BIND_REQUEST = 3;

    String passport;

    /**
     * Screen size class from resources; below 2 picks the small login icon, otherwise the large
     * one.
     */
    int screenSize = 0;

    public BindAccountListAdapter(Activity context, List<ThirdAppAccountInfo> thirdAppAccounts, String passport,
            boolean isSohuAccount) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.thirdAppAccounts = thirdAppAccounts;
        this.passport = passport;
        this.isSohuAccount = isSohuAccount;
        this.screenSize = context.getResources().getInteger(R.integer.screen_size);
    }

    @Override
    public int getCount() {
        return thirdAppAccounts.size();
    }

    @Override
    public Object getItem(int position) {
        return thirdAppAccounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BindAccountViewHolder holder = null;
        // A recycled view without a holder tag is not reused, and a fresh row is inflated instead.
        if (convertView != null && convertView.getTag() != null) {
            holder = (BindAccountViewHolder) convertView.getTag();
        } else {
            holder = new BindAccountViewHolder();
            convertView = mInflater.inflate(R.layout.account_bind_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.third_app_icon);
            holder.name = (TextView) convertView.findViewById(R.id.third_app_name);
            holder.currentAccount = (TextView) convertView.findViewById(R.id.currentAccount);
            holder.bindButton = (Button) convertView.findViewById(R.id.accountBindButton);
            holder.bindLayout = (RelativeLayout) convertView.findViewById(R.id.accountBindLayout);
            convertView.setTag(holder);
        }
        ThirdAppAccountInfo info = thirdAppAccounts.get(position);
        String iconUrl = screenSize < 2 ? info.getIconLoginSmall() : info.getIconLoginLarge();
        // A null or blank URL skips the image request and leaves the icon view as it is.
        if (iconUrl != null && !"".equals(iconUrl.trim())) {
            holder.icon.setTag(iconUrl);
            DataProvider.getInstance().getImage(iconUrl, holder.icon, 1);
        }
        holder.name.setText(info.getName());
        // Both visibilities are set on every bind, so a recycled row never keeps the other mode's
        // layout.
        if (isSohuAccount) {
            holder.currentAccount.setVisibility(View.GONE);
            holder.bindLayout.setVisibility(View.VISIBLE);
            if (info.isBind()) {
                holder.bindButton.setText(context.getString(R.string.unbind));
                holder.bindButton.setBackgroundResource(R.drawable.btn_third_app_unbind);
            } else {
                holder.bindButton.setText(context.getString(R.string.bind));
                holder.bindButton.setBackgroundResource(R.drawable.btn_third_app_bind);
            }
        } else {
            holder.currentAccount.setVisibility(View.VISIBLE);
            holder.bindLayout.setVisibility(View.GONE);
        }

        // Removes any click handler from the row itself; actions are taken through the bind
        // button.
        convertView.setOnClickListener(null);
        // A new listener on each bind ties the button to the entry now shown, not to one from a
        // recycled row.
        holder.bindButton.setOnClickListener(new BindButtonClickListener(this, info));

        return convertView;
    }

    /**
     * 更改对应provider的绑定状态
     * 
     * @param provider
     * @param isBind
     */
    public void replaceBindInfoByProvider(String provider, boolean isBind) {
        // Linear scan by provider; only the first match is changed and redrawn, and nothing
        // happens if none matches. Each entry's provider must be non-null for equals to be called.
        for (ThirdAppAccountInfo info : thirdAppAccounts) {
            if (info.getProvider().equals(provider)) {
                info.setBind(isBind);
                this.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 更新Adapter
     * 
     * @param thirdAppAccounts
     */
    public void setAdapter(List<ThirdAppAccountInfo> thirdAppAccounts) {
        // The list is kept by reference, so later changes the caller makes to it show on the next
        // redraw.
        this.thirdAppAccounts = thirdAppAccounts;
        this.notifyDataSetChanged();
    }
}
