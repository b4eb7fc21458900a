/*
 * Parses the bundled listdata.xml asset into an App object with TikXml, reading the whole file
 * into an okio buffer first; destroy drops the Context, so parse must run before it.
 */
package sheva.howtodrawshevchenko.mv.model.builder;

import android.content.Context;
import android.util.Log;

import com.tickaroo.tikxml.TikXml;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.BufferedSource;

import sheva.howtodrawshevchenko.mv.model.entities.App;

public class InformationBuilder {

    private Context context;

    public InformationBuilder(Context context) {
        this.context = context;
    }

    public App parse() throws IOException {
        TikXml tikXml = new TikXml.Builder()
                .exceptionOnUnreadXml(true)
                .build();

        try (InputStream is = context.getAssets().open("listdata.xml")) {

            BufferedSource source = new Buffer().readFrom(is);
            Log.d("MY", "InputStream av: " + is.available());
            return tikXml.read(source, App.class);
        }
    }

    public void destroy() {
        context = null;
    }
}
