/*
 * One click handler shared by the three face rating images and includeRel1Title. Tapping a face
 * shows that face's pressed image and resets the other two, so at most one face looks pressed.
 * Tapping includeRel1Title hides faceCommentView. Every click ends with a thank-you toast and
 * hideFaceComment, including a click from any other view this listener is set on.
 */
package com.bradedex.ddstudy.player;

import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.R;

final class FaceRatingClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		FaceRatingClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // Views are matched by identity, so this listener only picks a face when it is set on
            // these exact activity fields.
            if (view == activity.face1) {
                activity.face1.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_face_one_pressed));
                activity.face2.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_face_two));
                activity.face3.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_face_three));
            } else if (view == activity.face2) {
                activity.face1.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_face_one));
                activity.face2.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_face_two_pressed));
                activity.face3.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_face_three));
            } else if (view == activity.face3) {
                activity.face1.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_face_one));
                activity.face2.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_face_two));
                activity.face3.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_face_three_pressed));
            } else if (view == activity.includeRel1Title) {
                activity.faceCommentView.setVisibility(View.GONE);
            }
            // This runs after the whole branch chain, so even the includeRel1Title tap, which
            // picks no face, shows the toast.
            Toast.makeText(activity.getApplicationContext(), "谢谢评价", Toast.LENGTH_SHORT).show();
            activity.hideFaceComment();
        }
    }
