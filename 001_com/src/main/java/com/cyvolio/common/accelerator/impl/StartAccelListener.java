/*
 * Handles the reply to a start-acceleration request and reports one result through the
 * accelerator's dispatchMessage, with request type 1. A 200 reply is decoded as UTF-8 and parsed
 * as JSON; its sequence and errno pick the outcome, and only errno 0 changes accelerator state.
 */
package com.cyvolio.common.accelerator.impl;

import com.cyvolio.common.accelerator.base.XLAccelBandInfo;
import com.cyvolio.common.base.XLLog;
import com.cyvolio.common.httpclient.BaseHttpClientListener;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class StartAccelListener
  implements BaseHttpClientListener
{
  final XLAcceleratorImpl acceler;

  StartAccelListener(XLAcceleratorImpl accelerator)
  {
    this.acceler = accelerator;
  }

  public void onFailure(Throwable error, byte[] responseBody)
  {
    XLLog.e(XLAcceleratorImpl.TAG, "request start accel error = " + error.getMessage());
    // No reply was parsed, so sequence 0 is reported with code 1 and no payload.
    this.acceler.dispatchMessage(this.acceler.pack(1, 0, 1, null));
  }

  // Error codes reported: 1 request failed, 2 bad status, 3 decoding failed, 4 bad JSON
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
    if (statusCode == 200)
    {
      try
      {
        String buffer = new String(responseBody, "UTF-8");
        XLLog.v(XLAcceleratorImpl.TAG, "request start accel buffer = " + buffer);
        try
        {
          JSONObject json = new JSONObject(buffer);
          // A missing or non-integer sequence or errno throws JSONException, which lands in the
          // catch below as code 4.
          int sequence = json.getInt("sequence");
          int errno = json.getInt("errno");
          if (errno == 0)
          {
            // Band info is stored on the accelerator before dispatch, and the accel status is set
            // to 1 only after dispatch returns.
            XLAccelBandInfo bandInfo = this.acceler.obtainBandInfo(json, 1);
            this.acceler.mXLAccelBandInfo = bandInfo;
            this.acceler.dispatchMessage(this.acceler.pack(1, sequence, 0, bandInfo));
            this.acceler.setAccelStatus(1);
          }
          else
          {
            // The server's nonzero errno is forwarded unchanged as the error, with the reply's
            // sequence and a null payload.
            this.acceler.dispatchMessage(this.acceler.pack(1, sequence, errno, null));
          }
        }
        catch (JSONException localJSONException)
        {
          localJSONException.printStackTrace();
          XLLog.e(XLAcceleratorImpl.TAG, "request start accel error = " + localJSONException.getMessage());
          this.acceler.dispatchMessage(this.acceler.pack(1, 0, 4, null));
        }
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException)
      {
        localUnsupportedEncodingException.printStackTrace();
        XLLog.e(XLAcceleratorImpl.TAG, "request start accel error = " + localUnsupportedEncodingException.getMessage());
        this.acceler.dispatchMessage(this.acceler.pack(1, 0, 3, null));
      }
    }
    else
    {
      XLLog.e(XLAcceleratorImpl.TAG, "request start accel statusCode = " + statusCode);
      this.acceler.dispatchMessage(this.acceler.pack(1, 0, 2, null));
    }
  }
}
