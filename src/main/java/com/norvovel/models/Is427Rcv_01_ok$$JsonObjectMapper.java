/*
 * Reads and writes an Is427Rcv_01_ok holding two arrays, carousels and articles, handing each
 * element to its own element mapper. _parse loops over the object's fields, and parseField builds
 * each array through an ArrayList because the element count is unknown until END_ARRAY. _serialize
 * writes the arrays back and leaves out any that are null.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads and writes Is427Rcv_01_ok, as LoganSquare's processor would generate it.
 */
public final class Is427Rcv_01_ok$$JsonObjectMapper extends JsonMapper<Is427Rcv_01_ok> {
  @Override
  public Is427Rcv_01_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Is427Rcv_01_ok _parse(JsonParser jsonParser) throws IOException {
    Is427Rcv_01_ok instance = new Is427Rcv_01_ok();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // An array or object found where this object should be is skipped whole so the caller's loop
      // stays in step; a scalar or JSON null needs no skipping. Either way the result is null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, such as an unknown field or a
      // carousels value that is an object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Is427Rcv_01_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("carousels".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Is427Rcv_02_carousels> collection1 = new ArrayList<Is427Rcv_02_carousels>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Is427Rcv_02_carousels value1;
          // An element that is not an object, such as null, comes back as null and is still added,
          // so [ {…}, null ] yields a two-element array whose second entry is null.
          value1 = Is427Rcv_02_carousels$$JsonObjectMapper._parse(jsonParser);
          collection1.add(value1);
        }
        // An empty JSON array gives a zero-length array, not null; null remains for a missing
        // array or a value that is not an array.
        instance.carousels = collection1.toArray(new Is427Rcv_02_carousels[collection1.size()]);
      } else {
        instance.carousels = null;
      }
    } else if ("articles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Is427Rcv_02_articles> collection1 = new ArrayList<Is427Rcv_02_articles>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Is427Rcv_02_articles value1;
          value1 = Is427Rcv_02_articles$$JsonObjectMapper._parse(jsonParser);
          collection1.add(value1);
        }
        instance.articles = collection1.toArray(new Is427Rcv_02_articles[collection1.size()]);
      } else {
        instance.articles = null;
      }
    }
  }

  @Override
  public void serialize(Is427Rcv_01_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Is427Rcv_01_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final Is427Rcv_02_carousels[] lslocalcarousels = object.carousels;
    if (lslocalcarousels != null) {
      jsonGenerator.writeFieldName("carousels");
      jsonGenerator.writeStartArray();
      for (Is427Rcv_02_carousels element1 : lslocalcarousels) {
        // Null elements are left out, so the array parsed from [ {…}, null ] is written back with
        // one element.
        if (element1 != null) {
          Is427Rcv_02_carousels$$JsonObjectMapper._serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    final Is427Rcv_02_articles[] lslocalarticles = object.articles;
    if (lslocalarticles != null) {
      jsonGenerator.writeFieldName("articles");
      jsonGenerator.writeStartArray();
      for (Is427Rcv_02_articles element1 : lslocalarticles) {
        if (element1 != null) {
          Is427Rcv_02_articles$$JsonObjectMapper._serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
