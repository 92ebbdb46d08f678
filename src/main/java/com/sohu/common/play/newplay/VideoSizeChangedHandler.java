/*
 * When the player reports a new video size, stores the raw width and height on the view and asks
 * the view to recompute its logical display size. The surface is fixed to that logical size only
 * if the recomputation reports a change. Log lines record the logical size before and after.
 */
package com.sohu.common.play.newplay;

import com.sohu.common.log.LogHelper;
import com.sohu.common.play.OnVideoSizeChangedListener;
import com.sohu.common.play.VideoPlayer;

final class VideoSizeChangedHandler implements OnVideoSizeChangedListener {
    
    VideoSizeChangedHandler(
        final NewSohuVideoView p_videoView) {
        this.videoView = p_videoView;
    }
    
    private final NewSohuVideoView videoView;
    
    @Override
    public final void onVideoSizeChanged(
        final VideoPlayer mp) {
        // The raw size is stored first because these same fields are passed to
        // changeLogicVideoSize below.
        videoView.mVideoWidth = mp.getVideoWidth();
        videoView.mVideoHeight = mp.getVideoHeight();
        LogHelper.infoTagged("0528", "onVideoSizeChanged mVideoWidth mVideoHeight:"
                             + videoView.mVideoWidth + "*" + videoView.mVideoHeight);
        // changeLogicVideoSize returns whether the logical size changed. Only a true result
        // resizes the surface, and it uses the logical size rather than the raw size read above.
        LogHelper.infoTagged("0519", "before changeLogicVideoSize logic:"
                             + videoView.logicVideoWidth + "*" + videoView.logicVideoHeight); 
        // 根据视频尺寸重新计算逻辑显示区域
        boolean b = videoView.changeLogicVideoSize(videoView.mVideoWidth,
                                                   videoView.mVideoHeight);
        LogHelper.infoTagged("0519", "after changeLogicVideoSize logic:"
                             + videoView.logicVideoWidth + "*" + videoView.logicVideoHeight);
        // 如果是有变化
        if (b) {
            // 固定Surface的尺寸
            videoView.getHolder().setFixedSize(videoView.logicVideoWidth,
                                         videoView.logicVideoHeight);
            LogHelper.infoTagged("0528", "onVideoSizeChanged if(b):"
                    + videoView.logicVideoWidth + "*" + videoView.logicVideoHeight);
        }
    }

}
