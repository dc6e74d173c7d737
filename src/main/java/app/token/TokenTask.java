/*
 * Runs a form-encoded HTTP POST to AppGlobals.serverUrl on the AsyncTask background thread, with
 * app_id from AppGlobals and device_token set to the app name string. The response body is read as
 * text, parsed as a JSON object, and its boolean "status" decides whether the flag is saved
 * through AppGlobals.saveBoolean. Every failure, network or parsing, ends the work quietly with
 * null and leaves the flag unchanged; onPostExecute only hands back to the base class.
 */
package app.token;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dorlabex.snappyselfieditor.app.R;

import common.AppGlobals;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

// Posts the app id to the server and stores a "token" flag when the server reports success.
public class TokenTask extends AsyncTask<String, Void, Void> {
    InputStream responseStream;
    JSONObject responseJson;
    int statusCode;
    Context context;

    public TokenTask(Context context) {
        this.context = context;
    }

    protected Void requestToken(String... params) {
        // params[0] is only logged, but it must exist, so execute needs at least one argument or
        // this throws before any request is sent.
        Log.i("Token", params[0]);

        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse response;
        HttpPost httpPost = new HttpPost(AppGlobals.serverUrl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("app_id",
                    AppGlobals.appId));
            nameValuePairs.add(new BasicNameValuePair("device_token",
                    context.getResources().getString(R.string.app_name)));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            response = httpClient.execute(httpPost);

            // The status code is recorded, but the body is parsed whatever its value.
            statusCode = response.getStatusLine().getStatusCode();

        } catch (Exception e) {
            // A failed request returns here, before any attempt to read a response.
            Log.e("Fail bg1", e.toString());

            return null;
        }

        try {
            responseStream = response.getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            // readLine drops line breaks, so a multi-line JSON body is joined into one string,
            // which still parses.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                System.out.println(sb);
            }
            responseStream.close();
            String json = sb.toString();
            responseJson = new JSONObject(json);
            Log.e("token: ", " " + responseJson);
            if (responseJson != null) {
                // getBoolean throws if "status" is missing or not a boolean; that lands in the
                // catch below and the flag stays unset.
                if (responseJson.getBoolean("status")) {
                    AppGlobals.saveBoolean(context, "token", true);
                }
            }
        } catch (Exception e) {

            return null;
        }

        return null;
    }

    protected void finishRequest(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(String... params) {
        // Runs off the main thread and returns null in every case.
        return requestToken(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishRequest(result);
    }
}
