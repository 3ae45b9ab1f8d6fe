/*
 * Handles the reply to a try-info query and reports one result through the accelerator's
 * dispatchMessage, with request type 4. A 200 reply is decoded as UTF-8 and parsed as JSON. Errno
 * 0 yields an XLAccelTryInfo built from the reply, other errno values are passed on, and failures
 * map to local codes.
 */
package com.cyvolio.common.accelerator.impl;

import com.cyvolio.common.accelerator.base.XLAccelTryInfo;
import com.cyvolio.common.base.XLLog;
import com.cyvolio.common.httpclient.BaseHttpClientListener;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TryInfoQueryListener
  implements BaseHttpClientListener
{
  final XLAcceleratorImpl acceler;

  TryInfoQueryListener(XLAcceleratorImpl accelerator)
  {
    this.acceler = accelerator;
  }

  public void onFailure(Throwable error, byte[] responseBody)
  {
    XLLog.e(XLAcceleratorImpl.TAG, "request query_try_info accel error = " + error.getMessage());
    // On a transport failure nothing was parsed, so sequence 0, code 1 and a null payload are
    // sent.
    this.acceler.dispatchMessage(this.acceler.pack(4, 0, 1, null));
  }

  // Error codes reported: 1 request failed, 2 bad status, 3 decoding failed, 4 bad JSON
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
    if (statusCode == 200)
    {
      try
      {
        String buffer = new String(responseBody, "UTF-8");
        XLLog.v(XLAcceleratorImpl.TAG, "request query_try_info accel buffer = " + buffer);
        try
        {
          JSONObject json = new JSONObject(buffer);
          // Sequence is read before errno, so a reply lacking either ends in the JSONException
          // branch with code 4 and sequence 0.
          int sequence = json.getInt("sequence");
          int errno = json.getInt("errno");
          if (errno == 0)
          {
            XLAccelTryInfo tryInfo = new XLAccelTryInfo();
            // If number_of_try or try_duration is missing, the throw happens before mAccelTryInfo
            // is assigned, so the accelerator keeps its previous try info.
            tryInfo.mNumOfTry = json.getInt("number_of_try");
            tryInfo.mTryDuration = json.getInt("try_duration");
            this.acceler.mAccelTryInfo = tryInfo;
            this.acceler.dispatchMessage(this.acceler.pack(4, sequence, 0, tryInfo));
          }
          else
          {
            // A nonzero errno from the server becomes the error value as is, paired with the
            // reply's sequence.
            this.acceler.dispatchMessage(this.acceler.pack(4, sequence, errno, null));
          }
        }
        catch (JSONException localJSONException)
        {
          localJSONException.printStackTrace();
          XLLog.e(XLAcceleratorImpl.TAG, "request query_try_info accel error = " + localJSONException.getMessage());
          this.acceler.dispatchMessage(this.acceler.pack(4, 0, 4, null));
        }
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException)
      {
        localUnsupportedEncodingException.printStackTrace();
        XLLog.e(XLAcceleratorImpl.TAG, "request query_try_info accel error = " + localUnsupportedEncodingException.getMessage());
        this.acceler.dispatchMessage(this.acceler.pack(4, 0, 3, null));
      }
    }
    else
    {
      XLLog.e(XLAcceleratorImpl.TAG, "request query_try_info accel statusCode = " + statusCode);
      this.acceler.dispatchMessage(this.acceler.pack(4, 0, 2, null));
    }
  }
}
