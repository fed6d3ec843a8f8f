/*
 * Shows one image from a URL carried in the fragment arguments, with pinch zoom and a tap
 * listener. The Fragment lifecycle calls the methods in order: onCreate reads the URL and builds
 * the loader options, onCreateView inflates the layout and attaches PhotoViewAttacher to the
 * ImageView, and onActivityCreated starts the load. The load depends on both earlier steps.
 * PageImageLoadingListener and PhotoTapListener receive this fragment.
 */
package com.bradedex.ddstudy.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bradedex.ddstudy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @ClassName: ImageDetailFragment
 * 显示当个图片的view
 *
 */
public class ImageDetailFragment extends Fragment {
	/**
	 * Set only by the two-argument constructor; instances from newInstance leave both fields null.
	 */
	private Context context;
	private Activity activity;
    private String imageUrl;
    
    
    private ImageView imageView;
    /**
     * Package-private, so the listener classes in this package can reach these fields.
     */
    PhotoViewAttacher photoViewAttacher;
    ImageLoader imageLoader;
    ProgressBar loadingBar;
    DisplayImageOptions displayOptions;
    
    /**
     * Android re-creates fragments through this no-argument constructor, which is why the URL
     * travels in arguments rather than constructor fields.
     */
    public ImageDetailFragment() {
    }

    public ImageDetailFragment(Context context, Activity activity) {
    	this.context = context;
    	this.activity = activity;
    }

    /**
     * The URL travels in arguments under "url".
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment fragment = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        fragment.setArguments(args);

        return fragment;
    }

    
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        imageLoader.displayImage(imageUrl, imageView,
        		displayOptions, new PageImageLoadingListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments imageUrl stays null, and the loader then shows the empty_photo
        // placeholder set below.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        
        imageLoader = ImageLoader.getInstance();
        // Decoding to RGB_565 takes 2 bytes per pixel instead of 4, and IN_SAMPLE_INT decodes at
        // an integer subsample; together they cut memory for large photos.
        displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.empty_photo) // resource or drawable
        				.showImageOnFail(R.drawable.empty_photo) // resource or drawable
        				.resetViewBeforeLoading(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        				.cacheOnDisk(true)
        				.bitmapConfig(Bitmap.Config.RGB_565)
        				.build();
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        getArguments().getString("url");
        imageView = (ImageView) v.findViewById(R.id.image);
        photoViewAttacher = new PhotoViewAttacher(imageView);
        
        photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
        
        loadingBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }

   
}
