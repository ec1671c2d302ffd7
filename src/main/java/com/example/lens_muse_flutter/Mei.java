/*
 * Defines a second io.rong message type, tagged "LC:NoneFlagMsg" with flag 0 where the other
 * message classes here use 3, holding the same content, contentType and extra strings. encode
 * writes the non-empty fields as a UTF-8 JSON object and first turns "[/uXXXX]" markers in content
 * into characters. The byte[] constructor reads the same keys back. writeToParcel and the Parcel
 * constructor carry the fields across Android components and must keep one field order.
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

@MessageTag(value = "LC:NoneFlagMsg", flag = 0)
public class Mei extends MessageContent {
    private static final String TAG = "Mei";

    public static final String MESSAGE_TAG_VALUE = "LC:None";

    private String content;
    private String extra;
    private String contentType;

    public Mei(String content) {
        setContent(content);
    }

    // Replaces "[/uXXXX]" markers with the corresponding Unicode character
    private String getEmotion(String str) {
        // The hex digits inside "[/u...]" become one code point; for example "a[/u41]" parses "41"
        // to 65 and yields "aA".
        Pattern pat = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher mat = pat.matcher(str);
        StringBuffer strBuf = new StringBuffer();
        while (mat.find()) {
            String code = mat.group(1);
            // Group 1 is not optional in this pattern, so after a successful find it is never null
            // and the 0 branch is not taken.
            int intCode = code != null ? Integer.parseInt(code, 16) : 0;
            mat.appendReplacement(strBuf, Matcher.quoteReplacement(String.valueOf(Character.toChars(intCode))));
        }

        // Appends the text after the last marker; input without markers is returned as is.
        mat.appendTail(strBuf);
        return strBuf.toString();
    }

    /**
     * Only content, type and extra are stored; reserved1 and reserved2 are dropped.
     */
    public static Mei obtain(String content, String type, String reserved1, String reserved2, String extra) {
        Mei mei = new Mei();
        mei.setContent(content);
        mei.setContentType(type);
        mei.setExtra(extra);

        return mei;
    }

    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            // Null or empty fields are omitted, so the receiver's byte[] constructor leaves them
            // null.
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

    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return this.content;
    }


    public String getContentType() {
        return this.contentType;
    }


    public String getExtra() {
        return this.extra;
    }

    /**
     * The single entry is content, which may be null if it was never set.
     */
    public List<String> getSearchableWord() {
        List<String> list = new ArrayList<String>();
        list.add(this.content);
        return list;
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

    public Mei(byte[] data) {
        if (data == null) {
            Log.e(TAG, "data is null");
            return;
        }

        // Data of 40960 bytes or more is only logged; decoding still continues.
        if (data.length >= 1024 * 40) {
            Log.e(TAG, "length is larger than 40KB, length :" + data.length);
        }

        try {
            // A JSONException is logged and leaves the fields null; keys that are absent also
            // leave their field null.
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

    public Mei() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back in this same order, content then contentType then
        // extra, so the two must change together.
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, contentType);

        ParcelUtils.writeToParcel(dest, this.extra);
    }

    public static final Creator<Mei> CREATOR = new Creator<Mei>() {
        public Mei createFromParcel(Parcel source) {
            return new Mei(source);
        }

        public Mei[] newArray(int size) {
            return new Mei[size];
        }
    };

    public Mei(Parcel in) {
        this.setContent(ParcelUtils.readFromParcel(in));
        this.setContentType(ParcelUtils.readFromParcel(in));
        this.setExtra(ParcelUtils.readFromParcel(in));
    }
}
