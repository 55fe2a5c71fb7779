create table 成绩表 (学号 text, 姓名 nvarchar(20), 语文 int, 数学 int, 英语 int);
