/*
 * Converts altitude entities into timestamped float samples. The outer parse picks a decoder by
 * each entity's version and appends its samples in list order. Only version 0 has a decoder, so
 * entities of any other version add nothing. That decoder reads fixed 4-byte records spaced by the
 * entity's interval.
 */
package com.jalberio.wear.phone.data.vo.parse;

import com.jalberio.wear.phone.data.entity.HealthEntity;

import java.util.ArrayList;
import java.util.List;

public class AltitudeParserImpl implements IParserModify<ParseEntityFloat>
{

  public AltitudeParserImpl() {
  }

  private static class ParserV0 implements IParser<ParseEntityFloat>
  {

    @Override
    public List<ParseEntityFloat> parse(HealthEntity healthEntity) {
      List<ParseEntityFloat> ret = new ArrayList<>();
      long time = healthEntity.getTime();
      // getSpace is taken as minutes, so 5 gives 300000 ms between samples.
      long step = healthEntity.getSpace() * 60 * 1000;
      byte[] v0Data = healthEntity.getData();
      // Each record is 4 bytes: two big-endian 16-bit values, integer part and thousandths
      for (int i = 0; i + 4 <= v0Data.length; i += 4) {
        int t = ((v0Data[i] & 0xFF) << 8) | (v0Data[i + 1] & 0xFF);
        int t2 = ((v0Data[i + 2] & 0xFF) << 8) | (v0Data[i + 3] & 0xFF);
        // Example: bytes 01 2C 01 F4 give t = 300 and t2 = 500, so 300.5. A trailing partial
        // record is ignored.
        float f1 = t + (t2) / 1000f;
        ret.add(new ParseEntityFloat(time, f1));
        time += step;
      }
      return ret;
    }
  }

  @Override
  public List<ParseEntityFloat> parse(List<HealthEntity> healthEntityList) {
    List<ParseEntityFloat> ret = new ArrayList<>();
    IParser<ParseEntityFloat> parser;
    for (HealthEntity he : healthEntityList) {
      switch (he.getVersion()) {
        case 0:
          parser = new AltitudeParserImpl.ParserV0();
          break;
        default:
          continue;
      }
      List<ParseEntityFloat> tempList = parser.parse(he);
      ret.addAll(tempList);
    }
    return ret;
  }
}
