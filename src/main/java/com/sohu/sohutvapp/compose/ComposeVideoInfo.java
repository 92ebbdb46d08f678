/*
 * Fills the album header of the detail screen from an AlbumVideoPager in two separate steps:
 * setVideoInfo writes the name and the info line, and setVideoDetail writes the description, so
 * each can be called when its own data is ready. The three TextViews are looked up in initView,
 * which the ComposeView constructor calls, so they are set before either setter can run.
 */
package com.sohu.sohutvapp.compose;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sohu.app.openapi.entity.Album;
import com.sohu.sohutvapp.order.AlbumVideoPager;
import com.sohu.tvpay1602.R;

/**
 * The album's information on the detail screen: its name, a line of director, cast, area and year,
 * and its description. Nothing is shown until the album has loaded.
 */
public final class ComposeVideoInfo extends ComposeView {

	private TextView tvName;
	private TextView tvInfo;
	private TextView tvDesc;

	public ComposeVideoInfo(Context context, View v) {
		super(context, v);
	}

	@Override
	protected void initView(Context context, View view) {
		tvName = (TextView) view.findViewById(R.id.album_name_textview);
		tvInfo = (TextView) view.findViewById(R.id.album_info_textview);
		tvDesc = (TextView) view.findViewById(R.id.album_desc_textview);
	}

	public void setVideoInfo(AlbumVideoPager video) {
		Album album = video.getAlbum();
		// A null album leaves whatever text the views already show.
		if (album != null) {
			tvName.setText(album.getTv_name());
			// The string resource takes four arguments in this order: director, actor, area, year,
			// so its placeholders must follow that order.
			tvInfo.setText(mContext.getString(R.string.detail_album_info, album.getDirector(),
					album.getActor(), album.getArea(), album.getTv_year()));
		}
	}

	public void setVideoDetail(AlbumVideoPager video) {
		Album album = video.getAlbum();
		if (album != null) {
			tvDesc.setText(album.getTv_desc());
		}
	}
}
