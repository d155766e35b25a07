/*
 * Turns Retrofit response bodies into Gson objects of the declared type, checking the envelope's
 * code first. Each response is read once as a string and parsed into a JSON tree; the same tree is
 * then either turned into an ApiException or handed to the type adapter. Request bodies are
 * written with the declared parameter type. The body is closed on every path.
 */
package xst.ubz.rqw.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import xst.ubz.rqw.api.ApiException;

/**
 * Gson converters for the backend. Every answer is the envelope {code, msg, errorCode, data, ...}:
 * code 200 is read into the declared ResponseTemplate type; any other code becomes an
 * ApiException carrying code, msg, errorCode and the raw data (as JSON), which ExceptionHandle
 * turns into the message the screens show. @Body maps and objects are sent as JSON.
 */
public final class GsonConverterFactory extends Converter.Factory {
    /** code of a successful answer */
    public static final int CODE_SUCCESS = 200;

    /**
     * The charset in this type is the one RequestBody.create uses to encode the JSON string.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    /**
     * Only create() builds instances, each with a default Gson.
     */
    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per endpoint type and reused for every response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // string() reads the whole body into memory; malformed JSON throws a Gson
                    // parse exception from here.
                    JsonElement json = JsonParser.parseString(value.string());
                    // Arrays and bare values skip the code check and go straight to the adapter.
                    if (json.isJsonObject()) {
                        JsonObject body = json.getAsJsonObject();
                        int code = intOf(body, "code");
                        // The has() test matters because intOf gives 0 for a missing code:
                        // {"data":1} passes through, while {"code":401,"msg":"x"} throws
                        // ApiException(401, "x") with errorCode 0 if that field is absent.
                        if (body.has("code") && code != CODE_SUCCESS) {
                            JsonElement msg = body.get("msg");
                            ApiException e = new ApiException(code,
                                    msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                            e.errorCode = intOf(body, "errorCode");
                            JsonElement data = body.get("data");
                            // JSON null and a missing data field both become a Java null.
                            e.setData(data == null || data.isJsonNull() ? null : data);
                            throw e;
                        }
                    }
                    // The tree already parsed is reused, since the body stream cannot be read a
                    // second time.
                    return adapter.fromJsonTree(json);
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The declared type is used instead of the value's runtime class, so generic parameters
        // are serialised as declared.
        final Type bodyType = type;
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create(MEDIA_TYPE, gson.toJson(value, bodyType));
            }
        };
    }

    /**
     * Missing, null, object and array fields give 0; a number or numeric string such as "200"
     * gives 200; a string such as "abc" fails to parse and gives 0.
     */
    private static int intOf(JsonObject body, String name) {
        JsonElement element = body.get(name);
        if (element == null || !element.isJsonPrimitive()) {
            return 0;
        }
        try {
            return element.getAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
