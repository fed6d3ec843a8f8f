/*
 * Recolours five star images on a click: the clicked star and every star before it turn yellow,
 * and the rest turn gray. For example, clicking star3 gives stars 1 to 3 yellow and stars 4 and 5
 * gray. Only images change here; no rating value is stored by this code.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

final class StarRatingClickListener implements View.OnClickListener{
/**
 * Activity that owns the star views; this listener reads and updates them there.
 */
final VideoPlayerActivity activity ;

    StarRatingClickListener (VideoPlayerActivity videoplayeractivity)
    {
        activity = videoplayeractivity;
    }

    @Override
    public final void onClick(View view) {
        // Views are compared by reference, so only the exact star objects held by the activity
        // match; any other view changes nothing.
        if(view == activity.star1){
      	  // One star selected: only star1 is yellow.
      	  activity.star1.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star2.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_gray));
      	  activity.star3.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_gray));
      	  activity.star4.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_gray));
      	  // Every branch sets all five images, so whatever was chosen before is fully replaced
      	  // rather than merged.
      	  activity.star5.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_gray));
      }else if(view == activity.star2){
      	  // Two stars selected: star1 and star2 yellow, three gray.
      	  activity.star1.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star2.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star3.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_gray));
      	  activity.star4.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_gray));
      	  activity.star5.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_gray));
      }else if(view == activity.star3){
      	  // Three stars selected: the first three yellow, star4 and star5 gray.
      	  activity.star1.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star2.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star3.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star4.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_gray));
      	  activity.star5.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_gray));
      }else if(view == activity.star4){
      	  // Four stars selected: only star5 stays gray.
      	  activity.star1.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star2.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star3.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star4.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star5.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_gray));
      }else if(view == activity.star5){
      	  // Five stars selected: all five turn yellow.
      	  activity.star1.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star2.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star3.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star4.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	  activity.star5.setImageDrawable(activity.getResources().getDrawable(R.drawable.videi_left_star_yellow));
      	}
    }
}
