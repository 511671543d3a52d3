package dhm.com.source.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file from the app's assets (e.g. the region list "full.json").
 */
public class GetJsonDataUtil {

    public GetJsonDataUtil() {
    }

    /**
     * Returns the whole asset as text (UTF-8); an unreadable asset gives what was read, or "".
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), StandardCharsets.UTF_8));
            try {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line).append('\n');
                }
            } finally {
                bf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
