/*
 * Wraps a service reply made of an integer status and an arbitrary data payload, built by parsing
 * JSON with a shared Gson instance. from checks the input type against the shared
 * NativeAPI.flowCounter, deserializes it into a new instance, and may advance that counter
 * afterwards. getDataString re-serializes the payload with the same Gson.
 */
package com.dalbezo.client;

import com.dalbezo.client.helper.NativeHelper;
import com.dalbezo.gson.Gson;
import com.dalbezo.gson.GsonBuilder;
import com.dalbezo.gson.annotations.SerializedName;

public final class ServiceResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private Object data;

    /**
     * One Gson instance serves both parsing in from and serialization in getDataString.
     */
    private static Gson gson = new GsonBuilder().create();

    /**
     * Private, so outside code obtains instances through from.
     */
    private ServiceResponse() {
    }

    public static ServiceResponse from(Object obj) {
        // The counter is read once, so the type check and the later increment use the same value.
        int flowCounter = NativeAPI.flowCounter;
        if (obj == null) {
            throw new NullPointerException(strings[1]);
        }
        String json;
        boolean isBytes = obj instanceof byte[];
        // With the counter at zero, a byte array is decoded with the platform default charset
        // before parsing.
        if (flowCounter == 0 && isBytes) {
            json = new String((byte[]) obj);
        } else {
            // Otherwise the accepted type depends on the counter: a String when it is zero, a byte
            // array when it is not.
            boolean supported = flowCounter == 0 ? obj instanceof String : isBytes;
            if (!supported) {
                throw new UnsupportedOperationException(strings[0] + obj.getClass().getName());
            }
            json = (String) obj;
        }
        // Fields are filled from the JSON keys named in the SerializedName annotations; a missing
        // key leaves status at 0 and data null.
        ServiceResponse serviceResponse = gson.fromJson(json, ServiceResponse.class);
        // The shared counter is advanced only when NativeHelper.flowFlag is nonzero, one step per
        // parse.
        if (NativeHelper.flowFlag != 0) {
            NativeAPI.flowCounter = flowCounter + 1;
        }
        return serviceResponse;
    }

    public Object getData() {
        return data;
    }

    /**
     * Returns the payload re-encoded as JSON, so a null payload gives the text null.
     */
    public String getDataString() {
        return gson.toJson(getData());
    }

    public int getResponseStatus() {
        return status;
    }

    public void setData(Object obj) {
        data = obj;
    }

    public void setRepsonseStatus(int i) {
        status = i;
    }

    /**
     * Filled once by the static initializer; index 0 prefixes the unsupported-type message and
     * index 1 is the null-input message.
     */
    private static final String[] strings;

    // Decodes the string table: segments are XOR-ed with a 7-byte key,
    // each following segment is prefixed by its length.
    static {
        String[] decoded = new String[2];
        String params = "";
        int length = params.length();
        int offset = 16;
        int start = 0;
        int locVar = 0;
        while (true) {
            // Only the first segment has a fixed length of 16; each later length is read from the
            // character just before it.
            char[] chars = params.substring(start, start + offset).toCharArray();
            int count = 0;
            do {
                int key;
                switch (count % 7) {
                    case 0:
                        key = 12;
                        break;
                    case 1:
                        key = 101;
                        break;
                    case 2:
                        key = 134;
                        break;
                    case 3:
                        key = 1;
                        break;
                    case 4:
                        key = 18;
                        break;
                    case 5:
                        key = 94;
                        break;
                    default:
                        key = 72;
                        break;
                }
                chars[count] = (char) (key ^ chars[count]);
                count++;
            } while (count < chars.length);
            decoded[locVar++] = new String(chars).intern();
            int next = start + offset;
            if (next >= length) {
                break;
            }
            offset = params.charAt(next);
            start = next + 1;
        }
        strings = decoded;
    }
}
