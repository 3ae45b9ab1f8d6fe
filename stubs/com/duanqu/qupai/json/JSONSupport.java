// Stand-in for the Qupai video SDK (outside code that no registry serves): reads and writes the SDK's JSON (projects, resource lists) with the served Jackson.
package com.duanqu.qupai.json;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;

public class JSONSupport {
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public <T> T readListValue(String json, TypeReference<T> type) throws IOException {
        return mapper.readValue(json, type);
    }

    public <T> T readValue(File file, Class<T> type) throws IOException {
        return mapper.readValue(file, type);
    }

    public void writeValue(File file, Object value) throws IOException {
        mapper.writeValue(file, value);
    }

    public String writeValueAsString(Object value) throws IOException {
        return mapper.writeValueAsString(value);
    }
}
