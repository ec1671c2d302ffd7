/*
 * Defines a custom chat message type for the io.rong IM library, registered under the tag
 * "LC:HyperLinkMsg", that carries three strings: content, contentType and extra. The library turns
 * it into bytes with encode and rebuilds it with the byte[] constructor, and both use the same
 * JSON keys. writeToParcel and the Parcel constructor move it between Android components in a
 * fixed field order. encode turns "[/uXXXX]" markers in content into real characters before
 * sending, so a decoded copy holds the converted text and not the markers.
 */
package com.example.lens_muse_flutter;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "LC:HyperLinkMsg", flag = 3)
public class Jie extends MessageContent {
    private  static  final  String TAG = "Jie";

    private String content;
    private String extra;
    private String contentType;


    // Replaces "[/uXXXX]" markers with the corresponding Unicode character
    private String getEmotion(String str) {
        // Captures one or more hex digits; for "hi[/u1F600]" the group is "1F600", which parses to
        // 128512, and Character.toChars turns that into a two-char surrogate pair, so the result
        // is "hi" followed by that character.
        Pattern pat = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher mat = pat.matcher(str);
        StringBuffer strBuf = new StringBuffer();
        while (mat.find()) {
            String code = mat.group(1);
            int intCode = code != null ? Integer.parseInt(code, 16) : 0;
            // quoteReplacement is needed because appendReplacement would otherwise read '$' and
            // '\' in the text as group references; the text before the match is copied along with
            // the converted character.
            mat.appendReplacement(strBuf, Matcher.quoteReplacement(String.valueOf(Character.toChars(intCode))));
        }
        // Copies whatever follows the last marker; with no marker at all the whole input comes
        // back unchanged.
        mat.appendTail(strBuf);
        return strBuf.toString();
    }

    /**
     * Only content, type and extra are stored; reserved1 and reserved2 are accepted but not kept.
     */
    public static Jie obtain(String content, String type, String reserved1, String reserved2, String extra) {
        Jie jie = new Jie();
        jie.setContent(content);
        jie.setContentType(type);
        jie.setExtra(extra);

        return jie;
    }

    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            // Null or empty fields are left out of the JSON, so a message decoded from these bytes
            // keeps those fields null, not empty.
            if (!TextUtils.isEmpty(getContent())) {
                json.put("content", getEmotion(getContent()));
            }

            if (!TextUtils.isEmpty(getContentType())) {
                json.put("contentType", getContentType());
            }

            if (!TextUtils.isEmpty(getExtra())) {
                json.put("extra", getExtra());
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }

        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> list = new ArrayList<>();
        // If content was never set, the list holds a single null entry.
        list.add(content);
        return list;
    }

    public Jie(byte[] data) {
        if (data == null) {
            Log.e(TAG, "data is null");
            return;
        }

        // The 40 KB limit (40960 bytes) is only logged; parsing still goes ahead on larger data.
        if (data.length >= 1024 * 40) {
            Log.e(TAG, "length is larger than 40KB, length :" + data.length);
        }

        try {
            // Malformed JSON is logged and leaves every field null, so the constructor does not
            // throw; a missing key likewise leaves its field null.
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObj.has("content")) {
                this.setContent(jsonObj.optString("content"));
            }

            if (jsonObj.has("contentType")) {
                this.setContentType(jsonObj.optString("contentType"));
            }

            if (jsonObj.has("extra")) {
                this.setExtra(jsonObj.optString("extra"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }
    }


    public Jie() {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "HyperLinkMessage{" +
                "content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +

                ", extra='" + extra + '\'' +
                '}';
    }


    public Jie(String content) {
        setContent(content);
    }

    public static final Creator<Jie> CREATOR = new Creator<Jie>() {
        public Jie createFromParcel(Parcel source) {
            return new Jie(source);
        }

        public Jie[] newArray(int size) {
            return new Jie[size];
        }
    };

    /**
     * Must read in the same order writeToParcel writes: content, contentType, extra.
     */
    public Jie(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setContentType(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, contentType);

        ParcelUtils.writeToParcel(dest, extra);
    }
}
