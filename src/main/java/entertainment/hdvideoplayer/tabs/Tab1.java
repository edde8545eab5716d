/*
 * Shows a list of video folders and, when a folder is tapped, swaps it for a list of that folder's
 * videos; tapping a video opens the player activity with the whole list and the tapped index.
 * Folder taps are detected by passing the folder list's touch events through a gesture detector,
 * whose confirmed single tap finds the child view under the finger and hands it to onClick. Both
 * lists live in one fragment view and only one is visible at a time; a key press on the root view
 * brings the folder list back. A native banner ad loads into its own container, and an
 * interstitial is loaded when the view is created, shown after a player launch, and reloaded each
 * time it closes.
 */
package entertainment.hdvideoplayer.tabs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import entertainment.hdvideoplayer.FirstActivity;
import entertainment.hdvideoplayer.ItemClickSupport;
import entertainment.hdvideoplayer.R;
import entertainment.hdvideoplayer.VideoPlayerActivity;
import entertainment.hdvideoplayer.adapter.FoldersAdapter;
import entertainment.hdvideoplayer.adapter.VideosAdapter;
import entertainment.hdvideoplayer.model.Folder;
import entertainment.hdvideoplayer.model.Video;
import entertainment.hdvideoplayer.other.VideosAndFoldersUtility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tab1 extends Fragment implements RecyclerView.OnItemTouchListener {
    View rootView;

    private RecyclerView rvFolders;
    private RecyclerView rvFolders_video;
    private FoldersAdapter foldersAdapter;
    private VideosAdapter videosAdapter;
    /**
     * Replaced in onCreateView by the list held in FirstActivity.folders, so adapter positions and
     * this list share one index order.
     */
    private List<Folder> folders = new ArrayList<>();
    /**
     * Replaced on every folder tap, so playVideo always indexes the list of the folder opened
     * last.
     */
    private List<Video> videos = new ArrayList<>();
    private Context context;

    GestureDetectorCompat gestureDetector;

    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeAdLayout;
    SharedPreferences spref;
    LinearLayout adView;

    InterstitialAd mInterstitialAdMob;
    /**
     * Adapter position of the most recently tapped video.
     */
    int index;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_1, container, false);
        nativeAdLayout = rootView.findViewById(R.id.native_banner_ad_container);
        loadNativeBannerAd();

        // Must be assigned before loadAdmobAd, which calls loadAd on this field directly.
        mInterstitialAdMob = buildAdmobFullAd();
        loadAdmobAd();

        context = getActivity();
        folders = FirstActivity.folders;
        foldersAdapter = new FoldersAdapter(context, folders);
        rvFolders = rootView.findViewById(R.id.rv_folders);
        rvFolders_video = rootView.findViewById(R.id.rv_folders_video);
        rvFolders.setVisibility(View.VISIBLE);
        rvFolders_video.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFolders.setLayoutManager(linearLayoutManager);
        rvFolders.setHasFixedSize(true);
        rvFolders.setAdapter(foldersAdapter);
        // The fragment is its own item touch listener, so every touch on the folder list reaches
        // onInterceptTouchEvent and from there the gesture detector.
        rvFolders.addOnItemTouchListener(this);
        gestureDetector = new GestureDetectorCompat(context,
                new RecyclerViewOnGestureListener());

        // Any key press returns from the video list to the folder list
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                rvFolders.setVisibility(View.VISIBLE);
                rvFolders_video.setVisibility(View.GONE);
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assigned by loadNativeBannerAd during onCreateView, so it is set whenever a view was
        // created.
        nativeBannerAd.destroy();
    }

    public void onClick(View view) {
        // A tap on empty space yields a null view, and the id check keeps only folder rows, so
        // other taps change nothing.
        if (view != null && view.getId() == R.id.folder_item) {
            // Because the adapter was built from the same folders list, this position indexes that
            // list directly.
            int position = rvFolders.getChildAdapterPosition(view);
            Bundle bundle = new Bundle();
            bundle.putString("folder_path", folders.get(position).getPath());
            bundle.putString("folder_name", folders.get(position).getName());

            rvFolders.setVisibility(View.GONE);
            rvFolders_video.setVisibility(View.VISIBLE);

            VideosAndFoldersUtility videosAndFoldersUtility = new VideosAndFoldersUtility(getActivity());
            // Swaps in the selected folder's videos before the adapter is built, so the adapter
            // and playVideo read the same list.
            videos = videosAndFoldersUtility.fetchVideosByFolder(folders.get(position).getPath());
            videosAdapter = new VideosAdapter(getActivity(), videos);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvFolders_video.setLayoutManager(linearLayoutManager);
            rvFolders_video.setHasFixedSize(true);
            rvFolders_video.setAdapter(videosAdapter);

            rvFolders_video.setLayoutManager(new LinearLayoutManager(context));
            // The position is worked out again from the tapped view and stored in index before the
            // player is launched.
            ItemClickSupport.addTo(rvFolders_video).setOnItemClickListener((recyclerView, p, v) -> {
                index = rvFolders_video.getChildAdapterPosition(v);
                playVideo(index);
            });
        }
    }


    private void playVideo(int index) {
        // getChildAdapterPosition gives -1 (RecyclerView.NO_POSITION) for a view with no adapter
        // position, and this check drops that case.
        if (index >= 0) {
            Intent player = new Intent(getActivity(), VideoPlayerActivity.class);
            // Only videos with non-null data open the player.
            if (videos.get(index).getData() != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("video_index", index);
                // The full list goes with the index, so the player knows where the tapped video
                // sits in its folder; for example, a tap on the third row sends index 2.
                bundle.putSerializable("video_list", (Serializable) videos);
                player.putExtra("video_info", bundle);
                startActivity(player);
                // Shows the interstitial only when one has finished loading, after the player
                // activity has been started.
                showGoogleInterstitial();
            }
        }
    }

    private class RecyclerViewOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Event coordinates are relative to the folder RecyclerView, which matches what
            // findChildViewUnder expects.
            Tab1.this.onClick(rvFolders.findChildViewUnder(e.getX(), e.getY()));
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    }

    /**
     * Deletes folders on a background thread; only the first list passed to execute is used, and
     * the pre- and post-execute hooks do nothing.
     */
    public class AsyncDeleteFolders extends AsyncTask<List<String>, Void, Void> {

        @Override
        public void onPreExecute() {

        }

        @Override
        @SafeVarargs
        public final Void doInBackground(List<String>... params) {
            new VideosAndFoldersUtility(getActivity()).deleteFolders(params[0]);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false means the detector only watches the events, so the RecyclerView still
        // scrolls and handles touches as usual.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    /**
     * The listener is attached before loadAd so the load callbacks reach it.
     */
    private void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(getActivity(), getString(R.string.native_banner_fb));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad card is made visible on every load callback, before the check for a stale
                // ad.
                rootView.findViewById(R.id.cv_native_ad).setVisibility(View.VISIBLE);
                // Callbacks from anything other than the current ad instance are ignored.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        nativeBannerAd.setAdListener(nativeAdListener);

        nativeBannerAd.loadAd();

    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregistering and clearing the container first keeps a repeated load from stacking a
        // second ad layout on the old one.
        nativeBannerAd.unregisterView();

        nativeAdLayout.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        adView = (LinearLayout) layoutInflater.inflate(R.layout.fb_banner_native_ads, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space, so the layout does not shift when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button react to clicks; the icon view is passed to
        // the registration call separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    private InterstitialAd buildAdmobFullAd() {
        InterstitialAd mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Loads the next interstitial as soon as one closes, so a later video launch can
                // show it.
                loadAdmobAd();
            }

            @Override
            public void onAdLoaded() {
            }
        });
        return mInterstitialAd;
    }

    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void showGoogleInterstitial() {
        // If the ad has not finished loading, the call does nothing and the player launch goes
        // ahead with no ad.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

}
