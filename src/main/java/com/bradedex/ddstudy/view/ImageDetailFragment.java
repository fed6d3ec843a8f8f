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

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f;
import com.bradedex.ddstudy.R;

import uk.co.senab.photoview.b_2;

/**
 * @ClassName: ImageDetailFragment
 * 显示当个图片的view
 *
 */
public class ImageDetailFragment extends Fragment {
	private static Context context;
	private static Activity activity;
    private String imageUrl;
    
    
    private ImageView imageView;
    b_2 photoViewAttacher;
    f imageLoader;
    ProgressBar loadingBar;
    d_2 displayOptions;
    
    /**
     * Both arguments go into static fields shared by every instance, so the latest call wins.
     */
    public ImageDetailFragment(Context context, Activity activity) {
    	ImageDetailFragment.context = context;
    	ImageDetailFragment.activity = activity;
    }

    /**
     * Reuses the statics from the last constructor call, null if none; the URL travels in
     * arguments under "url".
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment fragment = new ImageDetailFragment(context, activity);

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        fragment.setArguments(args);

        return fragment;
    }

    
    
    /**
     * Runs after onCreate and onCreateView, so imageView, imageUrl and displayOptions are already
     * set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        imageLoader.a(imageUrl, imageView,
        		displayOptions, new SimpleImageLoadingListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imageUrl stays null when the fragment was created without arguments.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        
        imageLoader = f.a();
        displayOptions = new e_2().b(R.drawable.empty_photo) // resource or drawable
        				.c(R.drawable.empty_photo) // resource or drawable
        				.b().a(com.a.a.b.a.e.IN_SAMPLE_INT)
        				.c()
        				.a(Bitmap.Config.RGB_565)
        				.e();
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        getArguments().getString("url");
        imageView = (ImageView) v.findViewById(R.id.image);
        // Must follow the lookup of imageView, which it takes.
        photoViewAttacher = new b_2(imageView);
        
        photoViewAttacher.a(new PhotoTapListener(this));
        
        loadingBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }

   
}
