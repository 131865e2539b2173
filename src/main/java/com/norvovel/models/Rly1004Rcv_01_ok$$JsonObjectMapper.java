/*
 * Converts between JSON and the member record: seven text fields, one count and three nested
 * objects, each nested one handled by its own mapper on the shared parser or generator. Reading
 * assigns whatever known keys appear and leaves the rest at their defaults; writing drops null
 * strings and objects but always writes the count.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Rly1004Rcv_01_ok, as LoganSquare's processor would generate it.
 */
public final class Rly1004Rcv_01_ok$$JsonObjectMapper extends JsonMapper<Rly1004Rcv_01_ok> {
  @Override
  public Rly1004Rcv_01_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  /**
   * Key order in the input does not matter, and a repeated key keeps its last value, since each
   * pass through the loop simply overwrites the field.
   */
  public static Rly1004Rcv_01_ok _parse(JsonParser jsonParser) throws IOException {
    Rly1004Rcv_01_ok instance = new Rly1004Rcv_01_ok();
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

  public static void parseField(Rly1004Rcv_01_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user_status".equals(fieldName)) {
      // A string value is taken as is, a number or boolean as its text, and JSON null or a nested
      // object as null.
      instance.user_status = jsonParser.getValueAsString(null);
    } else if ("memberid".equals(fieldName)) {
      instance.memberid = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsString(null);
    } else if ("hash_uid".equals(fieldName)) {
      instance.hash_uid = jsonParser.getValueAsString(null);
    } else if ("popinfo_id".equals(fieldName)) {
      instance.popinfo_id = jsonParser.getValueAsString(null);
    } else if ("platform".equals(fieldName)) {
      instance.platform = jsonParser.getValueAsString(null);
    } else if ("accountpf_access_token".equals(fieldName)) {
      instance.accountpf_access_token = jsonParser.getValueAsString(null);
    } else if ("available_coupons_count".equals(fieldName)) {
      // Gives 0 for JSON null or non-numeric text and parses numeric text, so "7" and 7 both give
      // 7; an absent key also leaves the primitive at 0.
      instance.available_coupons_count = jsonParser.getValueAsLong();
    } else if ("account".equals(fieldName)) {
      // Each nested mapper starts from the value token already reached and returns on that
      // object's closing brace, so the skipChildren that follows in the loop has nothing to skip.
      instance.account = Rly1004Rcv_account_02_ok$$JsonObjectMapper._parse(jsonParser);
    } else if ("rank".equals(fieldName)) {
      instance.rank = Rly1004Rcv_rank_02_ok$$JsonObjectMapper._parse(jsonParser);
    } else if ("point".equals(fieldName)) {
      instance.point = Rly1004Rcv_point_02_ok$$JsonObjectMapper._parse(jsonParser);
    }
  }

  @Override
  public void serialize(Rly1004Rcv_01_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Rly1004Rcv_01_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.user_status != null) {
      jsonGenerator.writeStringField("user_status", object.user_status);
    }
    if (object.memberid != null) {
      jsonGenerator.writeStringField("memberid", object.memberid);
    }
    if (object.uid != null) {
      jsonGenerator.writeStringField("uid", object.uid);
    }
    if (object.hash_uid != null) {
      jsonGenerator.writeStringField("hash_uid", object.hash_uid);
    }
    if (object.popinfo_id != null) {
      jsonGenerator.writeStringField("popinfo_id", object.popinfo_id);
    }
    if (object.platform != null) {
      jsonGenerator.writeStringField("platform", object.platform);
    }
    if (object.accountpf_access_token != null) {
      jsonGenerator.writeStringField("accountpf_access_token", object.accountpf_access_token);
    }
    // Written unconditionally, so a record parsed from {} serializes as
    // {"available_coupons_count":0}, and an absent count looks the same as a real 0.
    jsonGenerator.writeNumberField("available_coupons_count", object.available_coupons_count);
    // The field name is written here, and the nested mapper, passed true, opens and closes the
    // object itself.
    if (object.account != null) {
      jsonGenerator.writeFieldName("account");
      Rly1004Rcv_account_02_ok$$JsonObjectMapper._serialize(object.account, jsonGenerator, true);
    }
    if (object.rank != null) {
      jsonGenerator.writeFieldName("rank");
      Rly1004Rcv_rank_02_ok$$JsonObjectMapper._serialize(object.rank, jsonGenerator, true);
    }
    if (object.point != null) {
      jsonGenerator.writeFieldName("point");
      Rly1004Rcv_point_02_ok$$JsonObjectMapper._serialize(object.point, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
