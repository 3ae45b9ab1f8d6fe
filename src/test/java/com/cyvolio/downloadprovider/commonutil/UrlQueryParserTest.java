package com.cyvolio.downloadprovider.commonutil;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A URL's query parameters: escaped '&', '=' and '%' stay inside their values. */
@RunWith(RobolectricTestRunner.class)
public class UrlQueryParserTest {

    @Test
    public void escapedDelimitersStayInTheirValues() throws Exception {
        Map<String, String> parameters = new HashMap<String, String>();
        UrlQueryParser.parseParameters(parameters, "http://files.example/get?name=a%26b%3Dc&share=100%25", "UTF-8");
        assertEquals(2, parameters.size());
        assertEquals("a&b=c", parameters.get("name"));
        assertEquals("100%", parameters.get("share"));
    }
}
