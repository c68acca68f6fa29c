/*
 * Decodes one health entity's raw data into a list of samples.
 */
package com.jalberio.wear.phone.data.vo.parse;

import com.jalberio.wear.phone.data.entity.HealthEntity;

import java.util.List;

public interface IParser<T>
{

  List<T> parse(HealthEntity healthEntity);

}
