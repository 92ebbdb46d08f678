/*
 * Adapter and item-click handler for the third-party login list. It shows each provider's name and
 * icon, and a click opens ThirdLoginActivity for that provider. The icon size follows the
 * screen_size resource (small below 2, large otherwise), both in the rows and in the URL passed
 * on. The launch intent carries the provider, app name, icon URL, a login action and a login URL
 * built from URLFactory's template. It is started for a result under request code 3.
 */
package com.sohu.sohuvideo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.app.DataProvider;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.entity.ThirdAppAccountInfo;
import com.sohu.sohuvideo.ThirdLoginActivity;
import com.sohu.tvpay1602.R;

import java.util.List;

public class ThirdAppsLoginAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Activity context;

    private List<ThirdAppAccountInfo> thirdAppAccounts;

    private LayoutInflater mInflater;

    /**
     * Screen size class read from resources; it selects small icons below 2.
     */
    private int screenSize = 0;

    public ThirdAppsLoginAdapter(Activity context, List<ThirdAppAccountInfo> thirdAppAccounts) {
        this.thirdAppAccounts = thirdAppAccounts;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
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
        ThirdAppViewHolder holder = null;
        // A view without a holder tag is not reused, and a fresh row is inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ThirdAppViewHolder) convertView.getTag();
        } else {
            holder = new ThirdAppViewHolder();
            convertView = mInflater.inflate(R.layout.third_login_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.third_app_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.third_app_icon);
            convertView.setTag(holder);
        }
        ThirdAppAccountInfo info = thirdAppAccounts.get(position);
        holder.name.setText(info.getName());
        String iconUrl = screenSize < 2 ? info.getIconLoginSmall() : info.getIconLoginLarge();
        // A null or blank icon URL skips the image request.
        if (iconUrl != null && !"".equals(iconUrl.trim())) {
            holder.icon.setTag(iconUrl);
            DataProvider.getInstance().getImage(iconUrl, holder.icon, 1);
        }
        return convertView;
    }

    private void gotoThirdLogin(ThirdAppAccountInfo info) {
        Intent intent = new Intent(context, ThirdLoginActivity.class);
        intent.putExtra("provider", info.getProvider());
        intent.putExtra("appName", info.getName());
        // Same size rule as the rows, so the next screen shows the icon the user clicked.
        String iconUrl = screenSize < 2 ? info.getIconLoginSmall() : info.getIconLoginLarge();
        intent.putExtra("icon_url", iconUrl);
        intent.putExtra("action", "login");
        // The provider fills the template's format specifier, giving one login URL per provider.
        String url = String.format(URLFactory.URL_THIRD_APP_LOGIN, info.getProvider());
        intent.putExtra("url", url);
        // NO_HISTORY keeps ThirdLoginActivity off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivityForResult(intent, 3);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up through the parent's adapter by the id, which getItemId sets equal
        // to the position.
        ThirdAppAccountInfo item = (ThirdAppAccountInfo) parent.getAdapter().getItem((int) id);
        if (item != null) {
            gotoThirdLogin(item);
        }
    }

    /**
     * 更新Adapter
     * 
     * @param thirdAppAccounts
     */
    public void setAdapter(List<ThirdAppAccountInfo> thirdAppAccounts) {
        // The list is kept by reference and redrawn at once.
        this.thirdAppAccounts = thirdAppAccounts;
        this.notifyDataSetChanged();
    }
}
