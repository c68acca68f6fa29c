/*
 * Turns pressure entities into timestamped integer samples, one per raw byte. The outer parse
 * decodes only version 0 entities and appends their samples in list order. Each sample's time
 * starts at the entity's time and advances by its interval.
 */
package com.jalberio.wear.phone.data.vo.parse;

import com.api.btsdk.logger.Logger;
import com.jalberio.wear.phone.data.entity.HealthEntity;

import java.util.ArrayList;
import java.util.List;

public class PressureParseImpl implements IParserModify<ParseEntity>
{

  public PressureParseImpl() {
  }

  private static class ParserV0 implements IParser<ParseEntity>
  {

    @Override
    public List<ParseEntity> parse(HealthEntity healthEntity) {
      List<ParseEntity> ret = new ArrayList<>();
      long time = healthEntity.getTime();
      // getSpace is taken as minutes; 2 gives 120000 ms between samples.
      long step = healthEntity.getSpace() * 60 * 1000;
      byte[] v0Data = healthEntity.getData();
      for (int i = 0; i < v0Data.length; i++) {
        int rote = v0Data[i] & 0xFF;
        ret.add(new ParseEntity(time, rote));
        // Zero readings are still added; only nonzero ones are logged, at error level.
        if (rote > 0) {
          Logger.e("ChartData", "parse: pressure = " + rote);
        }
        time += step;
      }
      return ret;
    }
  }

  @Override
  public List<ParseEntity> parse(List<HealthEntity> healthEntityList) {
    List<ParseEntity> ret = new ArrayList<>();
    IParser<ParseEntity> parser;
    for (HealthEntity he : healthEntityList) {
      switch (he.getVersion()) {
        case 0:
          parser = new PressureParseImpl.ParserV0();
          break;
        default:
          continue;
      }
      List<ParseEntity> tempList = parser.parse(he);
      ret.addAll(tempList);
    }
    return ret;
  }
}
