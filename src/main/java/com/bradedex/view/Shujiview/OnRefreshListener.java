/*
 * Type of DragListView's refresh callback field; it declares no methods.
 */
package com.bradedex.view.Shujiview;

public interface OnRefreshListener {
}
