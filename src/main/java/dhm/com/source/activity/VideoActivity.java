/*
 * Points the shared detail screen at videos: DetailActivity posts this screen's video_id extra to
 * the video detail endpoint and shows the reply.
 */
package dhm.com.source.activity;

/**
 * An industry video (extras video_id, coverImg).
 */
public class VideoActivity extends DetailActivity {

    @Override
    protected String getPath() {
        return "/appapi/video/video_detail";
    }

    @Override
    protected String getIdName() {
        return "video_id";
    }

    @Override
    protected String getScreenTitle() {
        return "视频详情";
    }
}
