/*
 * Header stages of DragListView, from hidden through pulling and release to loading.
 */
package com.bradedex.view.Shujiview;

enum HeaderState 
{
	LV_NORMAL, LV_PULL_REFRESH, LV_RELEASE_REFRESH, LV_LOADING;
}
