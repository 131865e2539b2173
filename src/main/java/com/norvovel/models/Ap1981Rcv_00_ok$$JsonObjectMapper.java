/*
 * Converts between JSON and Ap1981Rcv_00_ok, whose only field is the keywords string array. parse
 * walks an object key by key, hands each value to parseField and skips whatever parseField leaves.
 * serialize writes keywords back out as an array, optionally inside its own braces.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads and writes Ap1981Rcv_00_ok, as LoganSquare's processor would generate it.
 */
public final class Ap1981Rcv_00_ok$$JsonObjectMapper extends JsonMapper<Ap1981Rcv_00_ok> {
  @Override
  public Ap1981Rcv_00_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Ap1981Rcv_00_ok _parse(JsonParser jsonParser) throws IOException {
    Ap1981Rcv_00_ok instance = new Ap1981Rcv_00_ok();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as null or an array, is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField leaves unknown keys untouched, and skipChildren jumps over their nested objects
      // or arrays so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Ap1981Rcv_00_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("keywords".equals(fieldName)) {
      // Any non-array value, JSON null included, sets keywords to null, and a JSON null element
      // inside the array becomes a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String value1;
          value1 = jsonParser.getValueAsString(null);
          collection1.add(value1);
        }
        instance.keywords = collection1.toArray(new String[collection1.size()]);
      } else {
        instance.keywords = null;
      }
    }
  }

  @Override
  public void serialize(Ap1981Rcv_00_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Ap1981Rcv_00_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final String[] lslocalkeywords = object.keywords;
    if (lslocalkeywords != null) {
      jsonGenerator.writeFieldName("keywords");
      jsonGenerator.writeStartArray();
      for (String element1 : lslocalkeywords) {
        // Null entries are dropped on write, so ["a", null] read in comes back out as ["a"].
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
