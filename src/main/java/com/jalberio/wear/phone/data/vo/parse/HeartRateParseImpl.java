/*
 * Decodes heart rate entities into timestamped integer samples, one per data byte. It uses the
 * same dated header as the blood oxygen 0x04 layout. The outer parse decodes only version 0
 * entities and joins their samples in list order. Data of 15 bytes or fewer, or whose first byte
 * is not 0x03, yields an empty list for that entity.
 */
package com.jalberio.wear.phone.data.vo.parse;

import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.ui.health.util.CHexConver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HeartRateParseImpl implements IParserModify<ParseEntity>
{

  public HeartRateParseImpl() {
  }

  private static class ParserV0 implements IParser<ParseEntity>
  {

    @Override
    public List<ParseEntity> parse(HealthEntity healthEntity) {
      List<ParseEntity> ret = new ArrayList<>();
      byte[] v0Data = healthEntity.getData();
      if (v0Data == null) {
        return ret;
      }

      if (v0Data.length > 15 && v0Data[0] == (byte) 0x03) {
        Calendar calendar = Calendar.getInstance();
        int year = CHexConver.bytesToInt(v0Data[1], v0Data[2]);
        int month = v0Data[3] & 0xFF;
        int day = v0Data[4] & 0xFF;
        int space = v0Data[8] & 0xFF;
        space *= 60 * 1000;
        int hour = v0Data[9] & 0xFF;
        int minute = v0Data[10] & 0xFF;
        int dataLen = CHexConver.bytesToInt(v0Data[11], v0Data[12]);

        // Time fields above 24 or 60, or a sample count that runs past the array, drop the whole
        // entity. Example: a count of 3 at hour 8, minute 0, interval 15 gives samples 15 minutes
        // apart from 08:00.
        if (hour <= 24 && minute <= 60 && dataLen >= 0 && 13 + dataLen <= v0Data.length) {
          calendar.set(year, month - 1, day, hour, minute);
          byte[] data = new byte[dataLen];
          System.arraycopy(v0Data, 13, data, 0, dataLen);
          long time = calendar.getTimeInMillis();
          for (byte aData : data) {
            // Masking makes each byte an unsigned value from 0 to 255.
            int step = aData & 0xFF;
            step = Math.max(step, 0);
            ret.add(new ParseEntity(time, step));
            time += space;
          }
        }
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
          parser = new HeartRateParseImpl.ParserV0();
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
