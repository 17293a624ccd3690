package com.dalbezo.client.cloudmessage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalbezo.client.helper.NativeHelper;

import java.lang.reflect.Method;

public class CloudMessageService extends CloudMessageBaseService {

    private static final String[] strings;

    static CloudMessageService instance;

    private static CloudMessageEventListener listener;

    private static final String tag;

    // Decodes the string table.
    static {
        String[] decoded = new String[12];
        int index = 0;
        String encoded = "";
        int encodedLength = ""
                .length();
        char chunkLength = '\u0011';
        int offset = -1;
        outer: while (true) {
            int start = offset + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        if (charCount <= pos) {
                            String value = new String(chars).intern();
                            int nextIndex;
                            int end;
                            switch (stage) {
                                case 0:
                                    nextIndex = index + 1;
                                    decoded[index] = value;
                                    end = start + chunkLength;
                                    if (end < encodedLength) {
                                        chunkLength = encoded.charAt(end);
                                        break;
                                    }
                                    strings = decoded;
                                    tag = CloudMessageService.strings[4];
                                    listener = null;
                                    instance = null;
                                    break outer;
                                default:
                                    nextIndex = index + 1;
                                    decoded[index] = value;
                                    offset = start + chunkLength;
                                    if (offset < encodedLength) {
                                        chunkLength = encoded.charAt(offset);
                                        index = nextIndex;
                                        continue outer;
                                    }
                                    encoded = "";
                                    encodedLength = "".length();
                                    chunkLength = '\u0007';
                                    end = -1;
                                    break;
                            }
                            start = end + 1;
                            chunk = encoded.substring(start, start + chunkLength);
                            index = nextIndex;
                            stage = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int charIndex = pos;
                    char[] buffer = chars;
                    while (true) {
                        char current = buffer[pos];
                        int key;
                        switch (charIndex % 7) {
                            case 0:
                                key = 84;
                                break;
                            case 1:
                                key = 202;
                                break;
                            case 2:
                                key = 156;
                                break;
                            case 3:
                                key = 69;
                                break;
                            case 4:
                                key = 44;
                                break;
                            case 5:
                                key = 209;
                                break;
                            default:
                                key = 171;
                                break;
                        }
                        buffer[pos] = (char) (key ^ current);
                        pos = charIndex + 1;
                        if (charCount != 0) {
                            pending = 1;
                            break;
                        }
                        buffer = chars;
                        charIndex = pos;
                        pos = charCount;
                    }
                }
            }
        }
    }

    static CloudMessageEventListener getCloudMessageListener() {
        return listener;
    }

    static CloudMessageEventListener parseListener(Class<?> listenerClass) {
        CloudMessageEventListener cloudMessageEventListener = null;
        try {
            if (listenerClass != null) {
                final Method registeredMethod = listenerClass.getDeclaredMethod(strings[9], new Class[] { Context.class, String.class });
                final Method unregisteredMethod = listenerClass.getDeclaredMethod(strings[1], new Class[] { Context.class, String.class });
                final Method messageMethod = listenerClass.getDeclaredMethod(strings[11], new Class[] { Context.class, Intent.class });
                final Method deletedMessagesMethod = listenerClass.getDeclaredMethod(strings[0], new Class[] { Context.class, int.class });
                final Method errorMethod = listenerClass.getDeclaredMethod(strings[5], new Class[] { Context.class, String.class });
                // Forwards each callback to the matching method of the configured listener class.
                cloudMessageEventListener = new CloudMessageEventListener() {
                    @Override
                    public void onDeletedMessages(Context context, int count) {
                        try {
                            deletedMessagesMethod.invoke(null, context, count);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Context context, String error) {
                        try {
                            errorMethod.invoke(null, context, error);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onMessage(Context context, Intent intent) {
                        try {
                            messageMethod.invoke(null, context, intent);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onRegistered(Context context, String registrationId) {
                        try {
                            registeredMethod.invoke(null, context, registrationId);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnregistered(Context context, String registrationId) {
                        try {
                            unregisteredMethod.invoke(null, context, registrationId);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                };
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            cloudMessageEventListener = null;
        }
        return cloudMessageEventListener;
    }

    static CloudMessageEventListener parseListener(String className, ClassLoader classLoader) {
        CloudMessageEventListener cloudMessageEventListener;
        try {
            Class<?> clazz = classLoader.loadClass(className);
            cloudMessageEventListener = parseListener(clazz);
        } catch (ClassNotFoundException classNotFoundException) {
            classNotFoundException.printStackTrace();
            cloudMessageEventListener = null;
        }
        return cloudMessageEventListener;
    }

    static void setGCMListener(CloudMessageEventListener eventListener) {
        listener = eventListener;
    }

    @Override
    protected String getSenderId(Context context) {
        return CloudMessageRegistrar.getCurrentSenderId(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    protected void onDeletedMessages(Context context, int count) {
        NativeHelper.log(strings[6]);
        if (getCloudMessageListener() != null)
            getCloudMessageListener().onDeletedMessages(context, count);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onError(Context context, String error) {
        NativeHelper.log(strings[3] + error);
        if (getCloudMessageListener() != null)
            getCloudMessageListener().onError(context, error);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        NativeHelper.log(strings[7] + intent.getStringExtra(strings[10]));
        if (CloudMessageRegistrar.checksDisabled || getCloudMessageListener() != null)
            getCloudMessageListener().onMessage(context, intent);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        NativeHelper.log(strings[8]);
        if (getCloudMessageListener() != null)
            getCloudMessageListener().onRegistered(context, registrationId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!CloudMessageRegistrar.checksDisabled) {
            instance = this;
            CloudMessageEventListener cloudMessageEventListener = getCloudMessageListener();
            if (cloudMessageEventListener == null) {
                String str = CloudMessageRegistrar.getGCMListenerClassName(getApplicationContext());
                boolean bool = TextUtils.isEmpty(str);
                if (CloudMessageRegistrar.checksDisabled)
                    return bool ? 1 : 0;
                if (!bool)
                    try {
                        ClassLoader classLoader = CloudMessageService.class.getClassLoader();
                        Class<?> clazz = classLoader.loadClass(str);
                        cloudMessageEventListener = parseListener(clazz);
                        setGCMListener(cloudMessageEventListener);
                    } catch (ClassNotFoundException classNotFoundException) {
                        classNotFoundException.printStackTrace();
                    }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        NativeHelper.log(strings[2]);
        if (getCloudMessageListener() != null)
            getCloudMessageListener().onUnregistered(context, registrationId);
    }
}
