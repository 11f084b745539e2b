-- Region data of the app (res/raw/db_weather.db, read by DBSelectCity through CopyDatabase).
-- Build: rm -f src/main/res/raw/db_weather.db && sqlite3 src/main/res/raw/db_weather.db < db/db_weather.sql
-- province: every provincial-level division, ids 1, 2, 3 ... in this fixed order.
-- city: the rows a province's city list shows. A municipality (and Hong Kong, Macao) lists
-- itself, then some of its districts as "itself.district"; a province lists its capital first.
CREATE TABLE province(id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE city(id INTEGER PRIMARY KEY, province_id INTEGER, name TEXT);
INSERT INTO province(id, name) VALUES
(1,'北京市'),(2,'天津市'),(3,'河北省'),(4,'山西省'),(5,'内蒙古自治区'),(6,'辽宁省'),
(7,'吉林省'),(8,'黑龙江省'),(9,'上海市'),(10,'江苏省'),(11,'浙江省'),(12,'安徽省'),
(13,'福建省'),(14,'江西省'),(15,'山东省'),(16,'河南省'),(17,'湖北省'),(18,'湖南省'),
(19,'广东省'),(20,'广西壮族自治区'),(21,'海南省'),(22,'重庆市'),(23,'四川省'),(24,'贵州省'),
(25,'云南省'),(26,'西藏自治区'),(27,'陕西省'),(28,'甘肃省'),(29,'青海省'),(30,'宁夏回族自治区'),
(31,'新疆维吾尔自治区'),(32,'台湾省'),(33,'香港特别行政区'),(34,'澳门特别行政区');
CREATE TABLE names(province_id INTEGER, list TEXT);
INSERT INTO names VALUES
(1,'北京市,北京市.东城区,北京市.西城区,北京市.朝阳区,北京市.海淀区,北京市.丰台区'),
(2,'天津市,天津市.和平区,天津市.河西区,天津市.南开区,天津市.滨海新区'),
(3,'石家庄市,唐山市,秦皇岛市,保定市,邯郸市'),
(4,'太原市,大同市,长治市,运城市'),
(5,'呼和浩特市,包头市,鄂尔多斯市,赤峰市'),
(6,'沈阳市,大连市,鞍山市,锦州市'),
(7,'长春市,吉林市,四平市,延边朝鲜族自治州'),
(8,'哈尔滨市,齐齐哈尔市,大庆市,牡丹江市'),
(9,'上海市,上海市.黄浦区,上海市.徐汇区,上海市.浦东新区,上海市.闵行区'),
(10,'南京市,苏州市,无锡市,常州市,徐州市'),
(11,'杭州市,宁波市,温州市,绍兴市,金华市'),
(12,'合肥市,芜湖市,蚌埠市,安庆市'),
(13,'福州市,厦门市,泉州市,漳州市'),
(14,'南昌市,九江市,赣州市,上饶市'),
(15,'济南市,青岛市,烟台市,潍坊市,临沂市'),
(16,'郑州市,洛阳市,开封市,南阳市'),
(17,'武汉市,宜昌市,襄阳市,荆州市'),
(18,'长沙市,株洲市,湘潭市,岳阳市'),
(19,'广州市,深圳市,珠海市,佛山市,东莞市,汕头市'),
(20,'南宁市,柳州市,桂林市,北海市'),
(21,'海口市,三亚市,儋州市'),
(22,'重庆市,重庆市.渝中区,重庆市.江北区,重庆市.沙坪坝区,重庆市.万州区'),
(23,'成都市,绵阳市,德阳市,宜宾市,南充市'),
(24,'贵阳市,遵义市,六盘水市,安顺市'),
(25,'昆明市,曲靖市,玉溪市,大理白族自治州'),
(26,'拉萨市,日喀则市,昌都市,林芝市'),
(27,'西安市,宝鸡市,咸阳市,延安市'),
(28,'兰州市,天水市,酒泉市,张掖市'),
(29,'西宁市,海东市,海西蒙古族藏族自治州'),
(30,'银川市,石嘴山市,吴忠市,固原市'),
(31,'乌鲁木齐市,克拉玛依市,喀什地区,伊犁哈萨克自治州'),
(32,'台北市,新北市,台中市,台南市,高雄市'),
(33,'香港特别行政区,香港特别行政区.中西区,香港特别行政区.湾仔区,香港特别行政区.油尖旺区'),
(34,'澳门特别行政区,澳门特别行政区.花地玛堂区,澳门特别行政区.大堂区');
-- Splits each list on "," into city rows, in list order.
WITH RECURSIVE split(province_id, name, rest, n) AS (
	SELECT province_id, '', list || ',', 0 FROM names
	UNION ALL
	SELECT province_id, substr(rest, 1, instr(rest, ',') - 1), substr(rest, instr(rest, ',') + 1), n + 1
	FROM split WHERE rest <> ''
)
INSERT INTO city(province_id, name) SELECT province_id, name FROM split WHERE n > 0 ORDER BY province_id, n;
DROP TABLE names;
