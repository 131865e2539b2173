/*
 * Maps the message result, whose only key is articles, an array of items handled by the
 * Rcv_getMessage_02_articles mapper. parseField gathers the streamed items in an ArrayList and
 * then copies them into a typed array; _serialize writes each item back through the same item
 * mapper. Other keys are read past and skipped.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads and writes Rcv_getMessage_01_ok, as LoganSquare's processor would generate it.
 */
public final class Rcv_getMessage_01_ok$$JsonObjectMapper extends JsonMapper<Rcv_getMessage_01_ok> {
  @Override
  public Rcv_getMessage_01_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Rcv_getMessage_01_ok _parse(JsonParser jsonParser) throws IOException {
    Rcv_getMessage_01_ok instance = new Rcv_getMessage_01_ok();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Rcv_getMessage_01_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("articles".equals(fieldName)) {
      // Only an array is read; null, a string or an object leaves articles null, and an object is
      // then skipped by _parse's loop.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Rcv_getMessage_02_articles> collection1 = new ArrayList<Rcv_getMessage_02_articles>();
        // The loop ends on the array's closing token, so [] gives a zero-length array rather than
        // null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Rcv_getMessage_02_articles value1;
          value1 = Rcv_getMessage_02_articles$$JsonObjectMapper._parse(jsonParser);
          // A non-object element such as null is kept as a null entry, so [null] gives an array of
          // length 1 holding null.
          collection1.add(value1);
        }
        instance.articles = collection1.toArray(new Rcv_getMessage_02_articles[collection1.size()]);
      } else {
        instance.articles = null;
      }
    }
  }

  @Override
  public void serialize(Rcv_getMessage_01_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Rcv_getMessage_01_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final Rcv_getMessage_02_articles[] lslocalarticles = object.articles;
    if (lslocalarticles != null) {
      jsonGenerator.writeFieldName("articles");
      jsonGenerator.writeStartArray();
      for (Rcv_getMessage_02_articles element1 : lslocalarticles) {
        // Null entries are not written, so a length-1 array holding only null is written as [].
        if (element1 != null) {
          Rcv_getMessage_02_articles$$JsonObjectMapper._serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
