/*
 * Footer stages of DragListView: idle text, loading row, finished text.
 */
package com.bradedex.view.Shujiview;

enum FooterState 
{
	LV_NORMAL, LV_LOADING, LV_OVER;
}
