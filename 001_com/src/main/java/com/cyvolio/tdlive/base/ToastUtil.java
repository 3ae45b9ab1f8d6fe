package com.cyvolio.tdlive.base;

/** ToastHelper under the name some live views use. */
public class ToastUtil extends ToastHelper {
}
