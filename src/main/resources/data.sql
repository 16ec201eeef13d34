-- Datos que leen los trabajos y que nada crea. Cada bloque indica quién lo lee.
-- Las tablas en las que también escribe la aplicación reciben ids explícitos desde 1000 como mínimo.

-- Tipos de parámetro y parámetros generales (ParametroGeneralServiceImpl, EmailServiceImpl, NumeradorServiceImpl,
-- GestionProcedimientoFactoryServiceImpl, *ServiceImpl.generarAmbitoExpedienteVeaja)
INSERT INTO tipo_parametro (nombre) VALUES ('CORREO'), ('RECLAMACION'), ('CONTADOR'), ('AUTOCONSUMO'), ('INVENER');

INSERT INTO parametro_general (clave, valor_parametro, descripcion, tipo_parametro_id)
SELECT p.clave, p.valor, p.descripcion, t.id FROM (VALUES
	('CORREO', 'HOST', 'localhost', 'Servidor SMTP'),
	('CORREO', 'PORT', '3025', 'Puerto SMTP'),
	('CORREO', 'USERNAME', 'notificaciones', 'Usuario SMTP'),
	('CORREO', '[p, a, s, s, w, o, r, d]', 'notificaciones', 'Clave SMTP'),
	('CORREO', 'ASUNTO', 'Notificación', 'Asunto del aviso'),
	('CORREO', 'MENSAJE', 'Tiene una notificación pendiente', 'Texto del aviso'),
	('RECLAMACION', 'NOMBRE_PROCEDIMIENTO', '{"RCL01":"RCL01","RCL02":"RCL02"}', 'Procedimientos de reclamación'),
	('RECLAMACION', 'ABREVIATURA_PROCEDIMIENTO', 'RECL', 'Abreviatura del procedimiento'),
	('RECLAMACION', 'RPS_PROCEDIMIENTO', '{"RCL01":"1111","RCL02":"2222"}', 'Código RPS por procedimiento'),
	('RECLAMACION', 'ESTADO', 'HABILITADO', 'Habilitación de reclamaciones'),
	('CONTADOR', 'NOMBRE_PROCEDIMIENTO', 'CON01', 'Procedimiento de contadores'),
	('CONTADOR', 'ABREVIATURA_PROCEDIMIENTO', 'CONT', 'Abreviatura del procedimiento'),
	('CONTADOR', 'RPS_PROCEDIMIENTO', '3333', 'Código RPS'),
	('AUTOCONSUMO', 'NOMBRE_PROCEDIMIENTO', 'AUT01', 'Procedimiento de autoconsumo'),
	('AUTOCONSUMO', 'ABREVIATURA_PROCEDIMIENTO', 'AUTO', 'Abreviatura del procedimiento'),
	('AUTOCONSUMO', 'RPS_PROCEDIMIENTO', '4444', 'Código RPS'),
	('AUTOCONSUMO', 'ESTADO', 'HABILITADO', 'Habilitación de autoconsumo'),
	('INVENER', 'NOMBRE_PROCEDIMIENTO', 'INV01', 'Procedimiento de líneas eléctricas'),
	('INVENER', 'ESTADO', 'HABILITADO', 'Habilitación de líneas eléctricas')
) AS p(tipo, clave, valor, descripcion) JOIN tipo_parametro t ON t.nombre = p.tipo;

-- Roles (RolServiceImpl.getRolSolicitante / getRolRepresentante), tipos de objeto tramitable
-- (TipoObjetoTramitableServiceImpl.getTipoObjeto*) y dirección por defecto de las comercializadoras
-- (DireccionRepository.getDireccionComercializadoraDefecto, id 1000)
INSERT INTO rol (nombre) VALUES ('SOLICITANTE'), ('REPRESENTANTE');
INSERT INTO tipo_objeto_tramitable (nombre) VALUES ('RECLAMACION'), ('CONTADOR'), ('AUTOCONSUMO');
INSERT INTO direccion (id, cod_tipo_via, nombre_via, numero, cod_postal, cod_pais, cod_provincia, cod_municipio)
	VALUES (1000, 'CL', 'SIERPES', 1, '41004', '724', '41', '091');

-- Tensiones y tipos de conductor de los tramos de línea (TensionServiceImpl, TipoConductorServiceImpl)
INSERT INTO tension (descripcion) VALUES ('20 kV'), ('66 kV'), ('132 kV');
INSERT INTO tipo_conductor (descripcion) VALUES ('LA-56'), ('LA-110');

-- Tipos de reclamación (TipoReclamacionServiceImpl.findByNombre, ReclamacionServiceImpl), su parámetro
-- PARAMETRO_TIPO_RECLAMACION (ReclamacionServiceImpl.obtenerTipoExpedientePorTipoReclamacion) y entidades
-- eléctricas maestras (EntidadElectricaServiceImpl.find*, PuntoSuministroServiceImpl.validate)
INSERT INTO tipo_reclamacion (id, nombre) VALUES (1, 'SOBRE SUMINISTRO EXISTENTE'), (2, 'SOBRE NUEVO SUMINISTRO');
INSERT INTO parametro_general (clave, valor_parametro, descripcion, tipo_parametro_id)
	SELECT 'PARAMETRO_TIPO_RECLAMACION', '{"1":"RCL01","2":"RCL02"}', 'Tipo de expediente por tipo de reclamación', id
	FROM tipo_parametro WHERE nombre = 'RECLAMACION';
INSERT INTO persona (identificador, nombre) VALUES ('A12345674', 'DISTRIBUIDORA DE PRUEBA S.A.'),
	('B76543214', 'COMERCIALIZADORA DE PRUEBA S.L.');
INSERT INTO entidad_electrica (tipo_electrica, codigo, numero_datos_maestros, persona_id)
	SELECT 'D', '0031', 1, id FROM persona WHERE identificador = 'A12345674';
INSERT INTO entidad_electrica (tipo_electrica, codigo, numero_datos_maestros, persona_id)
	SELECT 'C', NULL, 1, id FROM persona WHERE identificador = 'B76543214';

-- Tareas de tramitación, tipos de operación, condiciones y sus enlaces (TRWSServiceImpl): el nombre de la tarea es
-- ConstantesTipoExpedientes.montarEtiquetaTipoOperacion(tarea, tipoExpediente)
INSERT INTO tipo_operaciones (nombre, descripcion) VALUES ('RCL01', 'Reclamación sobre suministro existente'),
	('RCL02', 'Reclamación sobre nuevo suministro'), ('AUT01', 'Autoconsumo'), ('CON01', 'Contadores');
INSERT INTO tareas (nombre, descripcion) VALUES ('RCL01_CONFORMIDAD_SOLICITUD', 'Conformidad de la solicitud'),
	('RCL02_02_CONFORMIDAD_SOLICITUD', 'Conformidad de la solicitud'), ('AUT01_02_CONFORMIDAD_SOLICITUD', 'Conformidad de la solicitud'),
	('CON01_02_CONFORMIDAD_SOLICITUD', 'Conformidad de la solicitud');
INSERT INTO condiciones (descripcion) VALUES ('La solicitud está firmada'), ('Se aporta la documentación requerida');
INSERT INTO tareas_condiciones (tarea_id, tipo_operacion_id, condicion_id)
	SELECT t.id, o.id, c.id FROM tareas t JOIN tipo_operaciones o ON t.nombre LIKE CONCAT(o.nombre, '\_%') ESCAPE '\'
	CROSS JOIN condiciones c WHERE c.descripcion IN ('La solicitud está firmada', 'Se aporta la documentación requerida');
